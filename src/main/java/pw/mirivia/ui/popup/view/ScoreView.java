package pw.mirivia.ui.popup.view;

import pw.mirivia.resource.Strings;

/** The score view: a dimmed overlay with the score caption; it takes the keyboard focus. */
public final class ScoreView extends GlowDialog {

  public ScoreView() {
    // One line at the centre of the view.
    addText(Strings.TOTAL_SCORE.get(), 0);
  }
}
