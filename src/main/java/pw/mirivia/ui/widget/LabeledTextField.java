package pw.mirivia.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;

/**
 * A TextField in one of the {@link Fonts}, showing a hint while empty. It remembers the text it was
 * built with, or the text last kept ({@link #keep()}): {@link #isDirty()} tells whether the text
 * differs from it, {@link #revert()} puts it back.
 */
public class LabeledTextField extends TextField {

  /** The font size of every field; the callers size the fields about 25 high. */
  private static final float FONT_SIZE = 22f;

  private final Fonts font;
  private String initialText;

  public LabeledTextField(String text, Fonts font, Color color, CharSequence hint) {
    super(text, style(font, color));
    this.font = font;
    // Taken from getText() rather than the argument, so it matches exactly what the field holds
    // after the constructor's setText.
    this.initialText = getText();
    // String.valueOf turns a null hint into the text "null".
    setMessageText(String.valueOf(hint));
  }

  public LabeledTextField(String text, Fonts font, Color color, CharSequence hint, boolean password) {
    this(text, font, color, hint);
    // The character is set even when password is false, so turning password mode on later masks
    // with '*'.
    setPasswordCharacter('*');
    setPasswordMode(password);
  }

  public boolean isDirty() {
    return !initialText.equals(getText());
  }

  public void revert() {
    setText(initialText);
  }

  /** The text shown now is the one to keep. */
  public void keep() {
    initialText = getText();
  }

  // The font is shared and its scale is set per use, so it is set to this field's size before
  // the field measures or draws text.

  @Override
  public void setText(String text) {
    // The TextField constructor calls this before the font is set; the style set the scale then.
    if (font != null) {
      font.getFont(FONT_SIZE);
    }
    super.setText(text);
  }

  @Override
  public void layout() {
    font.getFont(FONT_SIZE);
    super.layout();
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    font.getFont(FONT_SIZE);
    super.draw(batch, parentAlpha);
  }

  @Override
  protected InputListener createInputListener() {
    // Input handling measures text for cursor placement and selection, so the scale is set before
    // each event as well.
    return new TextFieldClickListener() {
      @Override
      public boolean handle(Event event) {
        font.getFont(FONT_SIZE);
        return super.handle(event);
      }
    };
  }

  private static TextFieldStyle style(Fonts font, Color color) {
    // The cursor is the region tinted in the text colour, the selection a half-transparent blue,
    // and there is no background (null).
    final TextFieldStyle style = new TextFieldStyle(font.getFont(FONT_SIZE), color,
      new TextureRegionDrawable(TextureAsset.PIX.getRegion()).tint(color),
      new TextureRegionDrawable(TextureAsset.PIX.getRegion()).tint(new Color(0.3f, 0.5f, 1f, 0.5f)), null);
    style.messageFontColor = Color.GRAY;
    style.cursor.setMinWidth(2f);
    return style;
  }
}
