package pw.mirivia.ui.popup.view;

/** A two-line hint on a dimmed overlay. */
public final class HintView extends GlowDialog {

  public HintView(String text1, String text2) {
    addText(text1, 0);
    // The second line sits 50 below the first.
    addText(text2, 1);
  }
}
