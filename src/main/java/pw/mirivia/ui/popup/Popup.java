package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.ui.popup.view.GlowDialog;

/**
 * The modal wait overlay: while it is on the stage nothing under it takes input. Its backdrop is
 * dimmed unless it is transparent, and it may say what is being waited for. Only the overlay
 * manager removes it.
 */
public final class Popup extends GlowDialog {

  public Popup(boolean transparent) {
    // With no click action, taps on the backdrop do nothing and the wait overlay stays up.
    glow.setOnClick(null);
    if (transparent) {
      glow.setColor(Color.CLEAR);
    }
  }

  public Popup(String text) {
    this(false);
    addText(text, 0);
  }
}
