package pw.mirivia.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.Fonts;

/**
 * Text in one of the {@link Fonts} at a size and colour. Until {@link #setWidth} is called the
 * label is as wide as its text; after it, the text wraps at that width (unless wrapping is off)
 * and is aligned inside it. The height always follows the text. Colour markup is on when the
 * font's markup was on while the label was built.
 */
public class TextLabel extends Widget {

  private static final Color SHADOW = new Color(0f, 0f, 0f, 0.5f);

  private final Fonts font;
  private final Color textColor = new Color();
  private final GlyphLayout layout = new GlyphLayout();
  private final Color drawColor = new Color();
  private String text;
  private float size;
  private int align = Align.left;
  private boolean wrap = true;
  private boolean shadow;
  private final boolean markup;
  private boolean autoWidth = true;
  private boolean updating;

  public TextLabel(CharSequence text, Fonts font, float size, Color color) {
    // The markup default is read once, from the font's current data, at construction.
    this(text, font, size, color, font.getFont().getData().markupEnabled);
  }

  public TextLabel(CharSequence text, Fonts font, float size, Color color, float x, float y) {
    this(text, font, size, color);
    setPosition(x, y);
  }

  /** {@code markup} 0 turns colour markup off, e.g. for player names. */
  public TextLabel(CharSequence text, Fonts font, float size, Color color, byte markup) {
    this(text, font, size, color, markup != 0);
  }

  private TextLabel(CharSequence text, Fonts font, float size, Color color, boolean markup) {
    this.text = String.valueOf(text);
    this.font = font;
    this.size = size;
    this.markup = markup;
    textColor.set(color);
    update();
  }

  public void setText(CharSequence text) {
    this.text = String.valueOf(text);
    update();
  }

  public String getText() {
    return text;
  }

  public void setAlignment(int align) {
    this.align = align;
    update();
  }

  public void setWrap(boolean wrap) {
    this.wrap = wrap;
    update();
  }

  public void setTextColor(Color color) {
    textColor.set(color);
  }

  public void setFontSize(float size) {
    this.size = size;
    update();
  }

  /** Draws the text a second time, dark and offset, beneath it. */
  public void setShadow(boolean shadow) {
    this.shadow = shadow;
  }

  /** The width of the text as laid out. */
  public float getTextWidth() {
    // After setWidth this is the widest wrapped line, not the width of the unwrapped text.
    layoutText(layout, textColor);
    return layout.width;
  }

  @Override
  public void setWidth(float width) {
    // Once a width is set the label never again takes its width from its text.
    autoWidth = false;
    super.setWidth(width);
    update();
  }

  @Override
  public float getPrefWidth() {
    return getWidth();
  }

  @Override
  public float getPrefHeight() {
    layoutText(layout, textColor);
    return layout.height - font.getFont().getDescent();
  }

  @Override
  protected void sizeChanged() {
    super.sizeChanged();
    // A width set by a parent's layout (Table, ScrollPane) is kept, and the text wraps to it.
    if (!updating) {
      autoWidth = false;
      invalidateHierarchy();
    }
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // A pending size change is applied first, so the layout below uses the current width.
    validate();
    // Multiplied by the actor's colour, so colour and fade actions on the label reach the text.
    drawColor.set(textColor).mul(getColor());
    drawColor.a *= parentAlpha;
    final float top = getY() + getHeight();
    if (shadow) {
      // The shadow and the text share one layout, so the shadow is laid out and drawn first, then
      // the layout is redone in drawColor.
      layoutText(layout, SHADOW);
      font.getFont(size).draw(batch, layout, getX() + 2, top - 2);
    }
    layoutText(layout, drawColor);
    font.getFont(size).draw(batch, layout, getX(), top);
  }

  /** Sizes the label to its text: the width too until a width is set. */
  private void update() {
    // Set so the setWidth and setHeight calls below are not taken by sizeChanged() as a width
    // given from outside.
    updating = true;
    if (autoWidth) {
      final BitmapFont f = font.getFont(size);
      // Markup is a setting of the shared font data, so it is put back for the font's other users.
      final boolean oldMarkup = f.getData().markupEnabled;
      f.getData().markupEnabled = markup;
      layout.setText(f, text);
      f.getData().markupEnabled = oldMarkup;
      super.setWidth(layout.width);
    }
    // getPrefHeight lays the text out at the width just set, so wrapping counts towards the
    // height.
    setHeight(getPrefHeight());
    updating = false;
    // Called after updating is cleared, so parents lay out again with the new size.
    invalidateHierarchy();
  }

  private void layoutText(GlyphLayout into, Color color) {
    final BitmapFont f = font.getFont(size);
    final boolean oldMarkup = f.getData().markupEnabled;
    f.getData().markupEnabled = markup;
    // Wrapping applies only once a width is given; under autoWidth the width is the text's own.
    into.setText(f, text, 0, text.length(), color, getWidth(), align, wrap && !autoWidth, null);
    f.getData().markupEnabled = oldMarkup;
  }
}
