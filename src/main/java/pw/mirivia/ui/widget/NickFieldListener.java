package pw.mirivia.ui.widget;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import pw.mirivia.core.Game;

/**
 * Keeps the nick typed into the nick field as the player's nick on the server played, the one the
 * next login sends; Enter ends editing.
 */
public class NickFieldListener implements TextField.TextFieldListener {

  private final LabeledTextField field;

  public NickFieldListener(LabeledTextField field) {
    this.field = field;
  }

  @Override
  public void keyTyped(TextField textField, char c) {
    // The nick is saved on every key and then kept, so the field never reads as dirty and revert()
    // does not undo typed text.
    Game.settings().setNickForServer(Game.screens().getConnectionScreen().getMatch().getId(),
        field.getText());
    field.keep();
    if ((c == '\r' || c == '\n') && field.getStage() != null) {
      field.getStage().setKeyboardFocus(null);
    }
  }
}
