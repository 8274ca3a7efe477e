package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.TextButton;

/**
 * The login window (opened by showLoginWindow): the account's ID and password, and OK to log in
 * with them; its list takes the scroll focus.
 */
public final class LoginWindow extends TitledPopup {

  /**
   * Package-private so LoginConfirmAction can read the typed text after the window has been
   * removed.
   */
  LabeledTextField idField;
  LabeledTextField passwordField;

  public LoginWindow() {
    super(Strings.ACCOUNT_SETTINGS);
  }

  @Override
  protected void build() {
    table.setBackground(new TextureRegionDrawable(TextureAsset.SPINNER2.getRegion()));
    // Every rebuild makes the fields again; they keep what was typed.
    idField = new LabeledTextField(idField != null ? idField.getText() : "", Fonts.MENU, Colors.TEXT, "ID");
    passwordField = new LabeledTextField(passwordField != null ? passwordField.getText() : "", Fonts.MENU, Colors.TEXT,
        Strings.PASSWORD.get(), true);
    // Each field's cell is 340 by 40 with 10 px of padding on every side, so each row spans 360 by
    // 60.
    table.add(idField).width(340f).height(40f).pad(10f);
    table.row();
    table.add(passwordField).width(340f).height(40f).pad(10f);
    table.row();
    TextButton okButton = new TextButton(Strings.OK.get(), Fonts.MENU, 40, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
    // The action keeps this window and reads both fields only when OK is clicked.
    okButton.setOnClick(new LoginConfirmAction(this));
    table.add(okButton).pad(10f);
  }
}
