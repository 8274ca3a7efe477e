package pw.mirivia.ui.popup.view;

import pw.mirivia.resource.Strings;

/** The loading view: a dimmed overlay saying that something loads. */
public final class SpinnerView extends GlowDialog {

  public SpinnerView() {
    // One line at the centre of the view.
    addText(Strings.LOADING.get(), 0);
  }
}
