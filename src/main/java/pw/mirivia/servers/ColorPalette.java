package pw.mirivia.servers;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.resource.Colors;

/**
 * The colours offered by the colour picker: the grid colours by the same index as the server's
 * colour table ({@link Colors#toRgb(int)}), and an extra row of white at falling opacity.
 */
public final class ColorPalette {

  private static ColorPalette instance;

  /**
   * The palette holds no state, so every caller shares one instance.
   */
  public static ColorPalette getInstance() {
    if (instance == null) {
      instance = new ColorPalette();
    }
    return instance;
  }

  /** Grid colour {@code index}, 0 to 127. */
  public Color getColor(int index) {
    final int[] rgb = Colors.toRgb(index);
    // A new Color on each call, so callers may change it without touching the palette. Index 0
    // gives opaque white.
    return new Color(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
  }

  /** Extra colour {@code index}, 0 to 12: white, from opaque to nearly clear. */
  public Color getExtraColor(int index) {
    // Index 0 has alpha 1 and index 12 has alpha 1/13 (about 0.08); index 13 would be fully clear.
    return new Color(1f, 1f, 1f, 1f - index / 13f);
  }
}
