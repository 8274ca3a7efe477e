package pw.mirivia.ui.popup;

import pw.mirivia.resource.Strings;

/** The registration window (opened by showRegistration); its list takes the scroll focus. */
public final class MainPanel extends TitledPopup {

  public MainPanel() {
    super(Strings.SHOP_AND_ACCOUNT);
  }

  @Override
  protected void build() {
  }
}
