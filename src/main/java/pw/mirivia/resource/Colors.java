package pw.mirivia.resource;

import com.badlogic.gdx.graphics.Color;

/**
 * The interface colours, and the colour table the server's colour indexes refer to. The fields are
 * shared: users copy them rather than change them.
 */
public final class Colors {

  /**
   * Several entries share a value (MENU_TEXT, TEXT, PANEL_TEXT), but each is its own Color object,
   * so a change to one leaves the others as they are.
   */
  public static final Color MENU_TEXT = new Color(0x333333ff);
  public static final Color TEXT = new Color(0x333333ff);
  public static final Color LABEL = new Color(0x444444ff);
  public static final Color DARK_TEXT = new Color(0x222222ff);
  public static final Color PANEL_TEXT = new Color(0x333333ff);
  public static final Color INFO = new Color(0xffd700ff);
  public static final Color TITLE = new Color(0xffffffff);
  public static final Color FOOTER = new Color(0xffd700ff);
  public static final Color VERSION_LABEL = new Color(0x888888ff);
  public static final Color HIGHLIGHT = new Color(0x1e90ffff);
  public static final Color ACCENT = new Color(0xff8c00ff);
  public static final Color INPUT_TEXT = new Color(0x222222ff);

  /** Server ranks 10 to 14. */
  public static final Color RANK_10 = new Color(0x2e8b57ff);
  public static final Color RANK_11 = new Color(0x1e90ffff);
  public static final Color RANK_12 = new Color(0x9932ccff);
  public static final Color RANK_13 = new Color(0xff8c00ff);
  public static final Color RANK_14 = new Color(0xdc143cff);

  /** Battle-rating tiers 0 to 4. */
  public static final Color TIER_0 = new Color(0xdaa520ff);
  public static final Color TIER_1 = new Color(0x808080ff);
  public static final Color TIER_2 = new Color(0xcd7f32ff);
  public static final Color TIER_3 = new Color(0x2e8b57ff);
  public static final Color TIER_4 = new Color(0x4682b4ff);

  private Colors() {
  }

  /**
   * The {r, g, b} (0..255) of a colour index: 0 is white, 1 to 127 go once round the hue circle,
   * and an index from 128 on is taken modulo 128.
   */
  public static int[] toRgb(int index) {
    // The wrap assumes a non-negative index: Java's % keeps the sign, so a negative index stays
    // negative here.
    index %= 128;
    if (index == 0) {
      return new int[] {255, 255, 255};
    }
    // Index 1 is hue 0 (red). Index 127 is 126 * 360 / 127, about 357.2 degrees, just short of red
    // again. Every entry has saturation 0.8 and full value.
    final Color color = new Color().fromHsv((index - 1) * 360f / 127f, 0.8f, 1f);
    // This truncates rather than rounds: a channel of 0.999 gives 254, and only a channel of
    // exactly 1 gives 255.
    return new int[] {(int) (color.r * 255), (int) (color.g * 255), (int) (color.b * 255)};
  }
}
