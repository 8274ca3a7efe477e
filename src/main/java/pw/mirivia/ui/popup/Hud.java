package pw.mirivia.ui.popup;

import pw.mirivia.resource.Strings;

/** The login window (opened by showLogin); its list takes the scroll focus. */
public final class Hud extends TitledPopup {

  public Hud() {
    super(Strings.ACCOUNT_SETTINGS);
  }

  @Override
  protected void build() {
  }
}
