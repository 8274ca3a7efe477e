package pw.mirivia.ui.popup.view;

import pw.mirivia.core.Platform;
import pw.mirivia.resource.Strings;

/** The selector overlay opened for a platform; it offers the way back. */
public final class SelectorView extends GlowDialog {

  public SelectorView(Platform exit) {
    // One line at the centre of the view.
    addText(Strings.BACK.get(), 0);
  }
}
