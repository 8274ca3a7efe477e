package pw.mirivia.resource;

import com.badlogic.gdx.graphics.Color;

/** Colours of the main-menu labels and link and of the top-donators list. */
public final class Palette {

  /**
   * Same value as Colors.TEXT but a separate object, so changing one leaves the other.
   */
  public static final Color TEXT = new Color(0x333333ff);
  public static final Color LABEL = new Color(0xddddddff);
  public static final Color LINK = new Color(0x4da6ffff);

  private Palette() {
  }
}
