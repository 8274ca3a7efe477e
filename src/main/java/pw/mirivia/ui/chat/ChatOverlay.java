package pw.mirivia.ui.chat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import pw.mirivia.chat.GameHud;
import pw.mirivia.core.Game;

/**
 * The chat over the menus (the lobby): it shows the chat of the game kept behind them, whose socket
 * stays open and keeps relaying lines while the menus are shown. The game screen hides it, as its
 * HUD shows that chat itself.
 */
public final class ChatOverlay extends Actor {

  private static ChatOverlay instance;

  private ChatOverlay() {
    // It never takes touch input, so it cannot block the menu widgets.
    setTouchable(Touchable.disabled);
  }

  /**
   * The overlay, at the bottom of the overlay's stage; clearing that stage takes it off, and it
   * is put back here.
   */
  public static ChatOverlay instance() {
    if (instance == null) {
      instance = new ChatOverlay();
    }
    // This is checked on every call, not only at creation, because clearing the stage detaches the
    // single instance.
    if (!instance.hasParent()) {
      Game.ui().getStage().addActor(instance);
      // Kept at the back so that menus and dialogs draw over the chat.
      instance.toBack();
    }
    return instance;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    final GameHud session = Game.screens().getSession();
    // With no game session there is no chat, and nothing is drawn.
    if (session != null) {
      session.getChat().draw(batch, parentAlpha);
    }
  }
}
