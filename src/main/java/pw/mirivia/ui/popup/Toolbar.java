package pw.mirivia.ui.popup;

import pw.mirivia.resource.Strings;

/** A titled panel of further options; its list takes the scroll focus. */
public final class Toolbar extends TitledPopup {

  public Toolbar() {
    super(Strings.ADDITIONAL_OPTIONS);
  }

  @Override
  protected void build() {
  }
}
