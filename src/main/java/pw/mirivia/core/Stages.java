package pw.mirivia.core;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Where the window's input goes: the overlay's stage first, then the stages the shown screens
 * register, then the game's own input; and the flag that a back key raises for the shown screen.
 */
public final class Stages {

  private final InputMultiplexer input = new InputMultiplexer();
  /**
   * Raised by a back key; the shown screen checks and clears it while rendering.
   */
  private boolean readyPending;

  /** The processor the window's input goes to. */
  public InputMultiplexer getInput() {
    return input;
  }

  /** A screen's stage takes input after the overlay (the first processor) and before the game. */
  public void register(Stage stage) {
    // The overlay must already sit at index 0, since index 1 is out of bounds on an empty
    // multiplexer. Each new stage goes ahead of earlier screens' stages.
    input.addProcessor(1, stage);
  }

  public void unregister(Stage stage) {
    input.removeProcessor(stage);
  }

  public void setReadyPending() {
    readyPending = true;
  }

  public boolean isReadyPending() {
    return readyPending;
  }

  public void clearReadyPending() {
    readyPending = false;
  }
}
