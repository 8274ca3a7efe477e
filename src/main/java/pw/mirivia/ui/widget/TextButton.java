package pw.mirivia.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.Fonts;

/**
 * An {@link ImageActor} with a one-line caption drawn over its background, centred unless
 * {@link #setAlignment} says otherwise. Without a background (null) it is a label sized to its
 * caption.
 */
public class TextButton extends ImageActor {

  private final Fonts font;
  private final float size;
  private final Color textColor = new Color();
  private final GlyphLayout layout = new GlyphLayout();
  private final Color drawColor = new Color();
  private final boolean sizedToText;
  private String text;
  private int align = Align.center;
  private float padding;

  public TextButton(CharSequence text, Fonts font, float size, Color color, TextureRegion background) {
    super(background);
    this.text = String.valueOf(text);
    this.font = font;
    this.size = size;
    // Fixed at construction: giving a background later does not stop the button from sizing to its
    // caption.
    this.sizedToText = background == null;
    textColor.set(color);
    fitText();
  }

  public TextButton(CharSequence text, Fonts font, float size, Color color, TextureRegion background, float x,
      float y) {
    this(text, font, size, color, background);
    setPosition(x, y);
  }

  public void setText(CharSequence text) {
    this.text = String.valueOf(text);
    fitText();
  }

  public void setAlignment(int align) {
    this.align = align;
  }

  /** Space kept between the caption and the left and right edges. */
  public void setPadding(float padding) {
    this.padding = padding;
    // With a background the size stays as it is, and the padding only narrows the caption's layout
    // width.
    fitText();
  }

  public void setTextColor(Color color) {
    textColor.set(color);
  }

  /** Same as {@link #setRegion}. */
  public void setBackground(TextureRegion background) {
    setRegion(background);
  }

  /** A button that is not clickable ignores touches. */
  public void setClickable(boolean clickable) {
    setTouchable(clickable ? Touchable.enabled : Touchable.disabled);
  }

  @Override
  void drawContent(Batch batch, float alpha) {
    drawColor.set(textColor);
    // Worked on a copy so the alpha does not build up in textColor from frame to frame.
    drawColor.a *= alpha;
    final BitmapFont f = font.getFont(size);
    // No wrapping; the caption is aligned inside the width less both paddings, e.g. width 100 and
    // padding 10 give 80.
    layout.setText(f, text, drawColor, getWidth() - 2 * padding, align, false);
    // BitmapFont draws from the top of the text, so the top goes half the text height above the
    // middle to centre the caption.
    f.draw(batch, layout, getX() + padding, getY() + getHeight() / 2 + layout.height / 2);
  }

  /** A button without a background takes the size of its caption. */
  private void fitText() {
    if (sizedToText) {
      final BitmapFont f = font.getFont(size);
      layout.setText(f, text);
      // getDescent() is negative, so subtracting it adds room below the baseline for descenders.
      setSize(layout.width + 2 * padding, layout.height - f.getDescent());
    }
  }
}
