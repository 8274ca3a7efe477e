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
 * The registration window (opened by showRegistrationWindow): the master name, the login and the
 * password of the new account, and OK to register it; its list takes the scroll focus.
 */
public final class RegistrationWindow extends TitledPopup {

  /**
   * Package-private so RegisterConfirmAction can read the typed values; null until the first build
   * runs.
   */
  LabeledTextField nameField;
  LabeledTextField loginField;
  LabeledTextField passwordField;

  public RegistrationWindow() {
    super(Strings.ACCOUNT_SETTINGS);
  }

  @Override
  protected void build() {
    table.setBackground(new TextureRegionDrawable(TextureAsset.SPINNER2.getRegion()));
    // Every rebuild makes the fields again; they keep what was typed.
    nameField = new LabeledTextField(nameField != null ? nameField.getText() : "", Fonts.MENU, Colors.TEXT, Strings.NAME.get());
    loginField = new LabeledTextField(loginField != null ? loginField.getText() : "", Fonts.MENU, Colors.TEXT, "Login");
    passwordField = new LabeledTextField(passwordField != null ? passwordField.getText() : "", Fonts.MENU, Colors.TEXT,
        Strings.PASSWORD.get(), true);
    // All three fields share one 340x40 size with 10 padding, so each row takes 60 in height.
    table.add(nameField).width(340f).height(40f).pad(10f);
    table.row();
    table.add(loginField).width(340f).height(40f).pad(10f);
    table.row();
    table.add(passwordField).width(340f).height(40f).pad(10f);
    table.row();
    TextButton okButton = new TextButton(Strings.OK.get(), Fonts.MENU, 40, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
    // The action holds this window and reads its fields only when OK is clicked.
    okButton.setOnClick(new RegisterConfirmAction(this));
    table.add(okButton).pad(10f);
  }
}
