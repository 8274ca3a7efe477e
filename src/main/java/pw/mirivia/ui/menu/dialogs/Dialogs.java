package pw.mirivia.ui.menu.dialogs;

import com.badlogic.gdx.Input;

import pw.mirivia.core.Game;
import pw.mirivia.core.ResultCallback;
import pw.mirivia.ui.popup.TextInputWindow;

/** Static helpers for dialogs outside the overlay manager's own calls: text input, showing the open dialogs. */
public final class Dialogs {

  private Dialogs() {
  }

  /** Puts the open dialogs in front again. */
  public static void show() {
    Game.ui().bringActorsToFront();
  }

  /**
   * Asks the player for a text in a window of the overlay (the desktop backend's own text input
   * cancels at once); the text goes to the callback.
   */
  public static void requestText(ResultCallback callback) {
    // Each call makes a new window and listener; the callback runs only when the input is
    // confirmed.
    Game.ui().getStage().addActor(new TextInputWindow(new TextRequest(callback)));
  }

  /** Hands the entered text to the callback; a cancelled input hands nothing. */
  private static final class TextRequest implements Input.TextInputListener {

    private final ResultCallback callback;

    TextRequest(ResultCallback callback) {
      this.callback = callback;
    }

    @Override
    public void input(String text) {
      // The text is handed on as entered; any checking is left to the callback.
      callback.onResult(text);
    }

    @Override
    public void canceled() {
    }
  }
}
