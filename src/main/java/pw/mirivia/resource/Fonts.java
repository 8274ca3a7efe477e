package pw.mirivia.resource;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;

/**
 * The game's fonts. Each constant owns its own {@link BitmapFont} (libGDX's built-in 15 px font),
 * shared by every user and scaled to the size a caller asks for, in viewport units. The draw
 * methods draw with the game's shared batch, between its begin and end.
 */
public enum Fonts {
  MENU,
  GAME,
  BLOB,
  MENU_ROUNDED;

  /** Size of libGDX's built-in font (lsans-15), the size a scale of 1 gives. */
  private static final float BASE_SIZE = 15f;

  /**
   * Null until load() runs. Each constant holds a separate instance, so a scale or colour set on
   * one never affects another.
   */
  private BitmapFont font;
  /**
   * Reused on every draw instead of allocating. It holds the font's colour only for the length of
   * one drawIn call.
   */
  private final Color previous = new Color();

  /** Loads the font on first use, like {@link TextureAsset#getRegion()}. */
  public BitmapFont getFont() {
    if (font == null) {
      load();
    }
    return font;
  }

  /** The font scaled to {@code size}; the scale stays set until the next call asks another size. */
  public BitmapFont getFont(float size) {
    final BitmapFont font = getFont();
    // A size of 30 gives a scale of 2. The scale stays on the shared font data, so a later
    // getFont() without a size sees it too.
    font.getData().setScale(size / BASE_SIZE);
    return font;
  }

  /** Draws {@code text} in {@code color} with (x, y) at the point {@code align} names. */
  public void draw(CharSequence text, float size, Color color, float x, float y, int align) {
    drawAligned(text, size, color, x, y, align);
  }

  /** Draws {@code text} in the colour last set on {@link #getFont()}. */
  public void draw(CharSequence text, float size, float x, float y, int align) {
    drawAligned(text, size, null, x, y, align);
  }

  public void drawText(CharSequence text, float size, Color color, float x, float y, int align) {
    drawAligned(text, size, color, x, y, align);
  }

  /** Draws {@code text} wrapped to {@code width} with its top at y; returns its layout. */
  public GlyphLayout drawWrapped(CharSequence text, float size, Color color, float x, float y, float width, int align) {
    return drawIn(text, size, color, x, y, width, align, true);
  }

  private void drawAligned(CharSequence text, float size, Color color, float x, float y, int align) {
    if (Align.isCenterVertical(align)) {
      // BitmapFont puts y at the top of the capitals, so adding half the cap height (read after
      // scaling to size) centres them on y.
      y += getFont(size).getCapHeight() / 2;
    }
    // The width is 0 and there is no wrap, so align only decides where x falls on the line: centre
    // or right places the text around or to the left of x.
    drawIn(text, size, color, x, y, 0, align, false);
  }

  /**
   * A given colour is drawn at the alpha already set on the font (a cell fading out), and the
   * font's colour is put back afterwards.
   */
  private GlyphLayout drawIn(CharSequence text, float size, Color color, float x, float y, float width, int align, boolean wrap) {
    final BitmapFont font = getFont(size);
    previous.set(font.getColor());
    if (color != null) {
      // Example: a colour with alpha 1 on a font faded to alpha 0.5 draws at 0.5.
      font.setColor(color.r, color.g, color.b, color.a * previous.a);
    }
    final GlyphLayout layout = font.draw(Game.getRenderer().getBatch(), text, x, y, width, align, wrap);
    // Puts the colour back, so the next user of this shared font does not inherit the draw colour.
    font.setColor(previous);
    return layout;
  }

  /** Builds the font once; later calls keep it, so widgets holding it stay valid. */
  public void load() {
    if (font != null) {
      return;
    }
    font = new BitmapFont();
    // Fractional positions keep scaled text from snapping to whole pixels.
    font.setUseIntegerPositions(false);
    // Linear filtering smooths the small built-in bitmap when it is scaled up.
    font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
  }

  /** Loads the fonts for the Latin-script languages (EN, FR, RU, NL). */
  public static void loadDefault() {
    // Calling this again rebuilds nothing, since load() keeps an existing font.
    for (final Fonts fonts : values()) {
      fonts.load();
    }
  }

  /**
   * Loads the fonts for CN and AR. The built-in font is the only one shipped and has no CJK or
   * Arabic glyphs, so this is the same set as {@link #loadDefault()}.
   */
  public static void loadExtended() {
    loadDefault();
  }
}
