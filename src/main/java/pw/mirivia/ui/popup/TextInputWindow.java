package pw.mirivia.ui.popup;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.TextButton;

/**
 * The window in which a text is asked for (Dialogs.requestText): one field and OK, which hands
 * the text to the listener; its list takes the scroll focus.
 */
public final class TextInputWindow extends TitledPopup {

  private final Input.TextInputListener listener;
  /**
   * This field must have no initializer. The first build runs inside the super constructor, and an
   * initializer would then reset the field to null.
   */
  LabeledTextField textField;

  public TextInputWindow(Input.TextInputListener listener) {
    super(Strings.NAME);
    // The listener is still null during the first build, so build must not use it.
    this.listener = listener;
  }

  @Override
  protected void build() {
    table.setBackground(new TextureRegionDrawable(TextureAsset.SPINNER2.getRegion()));
    // Every rebuild makes the field again; it keeps what was typed.
    textField = new LabeledTextField(textField != null ? textField.getText() : "", Fonts.MENU, Colors.TEXT, Strings.NAME.get());
    // A fixed size of 340 by 40 with 10 padding takes a cell of 360 by 60.
    table.add(textField).width(340f).height(40f).pad(10f);
    table.row();
    TextButton okButton = new TextButton(Strings.OK.get(), Fonts.MENU, 40, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
    okButton.setOnClick(new TextInputConfirmAction(this));
    table.add(okButton).pad(10f);
  }

  /** OK: the window closes and the listener gets the text. */
  void confirm() {
    // The window is removed before the listener runs, so the listener can open another popup
    // without this one still on the stage.
    remove();
    listener.input(textField.getText());
  }
}
