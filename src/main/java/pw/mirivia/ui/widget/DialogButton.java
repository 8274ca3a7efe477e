package pw.mirivia.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.resource.Fonts;

/**
 * The button an action dialog shows for its action.
 */
public class DialogButton extends TextButton {

  public DialogButton(CharSequence text, Fonts font, float size, Color color, TextureRegion background) {
    // Adds nothing to TextButton; only the type differs.
    super(text, font, size, color, background);
  }
}
