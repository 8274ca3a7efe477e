package pw.mirivia.ui.widget;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Ends editing of the nick field when Enter is typed.
 */
public class NickFieldListener implements TextField.TextFieldListener {

  private final LabeledTextField field;

  public NickFieldListener(LabeledTextField field) {
    this.field = field;
  }

  @Override
  public void keyTyped(TextField textField, char c) {
    if ((c == '\r' || c == '\n') && field.getStage() != null) {
      field.getStage().setKeyboardFocus(null);
    }
  }
}
