package pw.mirivia.ui.popup;

import pw.mirivia.resource.Strings;

/** A titled information panel; its list takes the scroll focus. */
public final class Sidebar extends TitledPopup {

  public Sidebar() {
    super(Strings.INFO);
  }

  /**
   * Nothing is added, so the list is empty and only the title and footer show.
   */
  @Override
  protected void build() {
  }
}
