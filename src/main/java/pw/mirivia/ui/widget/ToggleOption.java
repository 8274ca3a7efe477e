package pw.mirivia.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.resource.Fonts;

/**
 * A check box or radio button with its text. The box shows the state its {@link BooleanCondition}
 * gives at each frame; a click runs the toggle action unless the option is disabled.
 */
public class ToggleOption extends Group {

  private static final float GAP = 10f;

  private final ImageActor box;
  private final TextLabel label;
  private final TextureRegion unchecked;
  private final TextureRegion checked;
  private BooleanCondition stateProvider;
  private Runnable toggleAction;
  private boolean disabled;

  public ToggleOption(CharSequence text, Fonts font, float size, Color color, TextureRegion unchecked,
      TextureRegion checked, float x, float y) {
    this.unchecked = unchecked;
    this.checked = checked;
    box = new ImageActor(unchecked);
    label = new TextLabel(text, font, size, color);
    // Kept to one line, so the label's width is its text's width and the option's width follows
    // it.
    label.setWrap(false);
    addActor(box);
    addActor(label);
    setPosition(x, y);
    fit();
    addListener(new ToggleClickListener());
  }

  public void setStateProvider(BooleanCondition stateProvider) {
    this.stateProvider = stateProvider;
  }

  public void setToggleAction(Runnable toggleAction) {
    this.toggleAction = toggleAction;
  }

  public boolean isChecked() {
    // Without a state provider the option reads as unchecked.
    return stateProvider != null && stateProvider.isMet();
  }

  /** A disabled option is drawn faded and ignores clicks. */
  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public void setText(CharSequence text) {
    label.setText(text);
    fit();
  }

  public void setFontSize(float size) {
    label.setFontSize(size);
    fit();
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // The state is read at every frame, so a change made elsewhere shows without any call here.
    box.setRegion(isChecked() ? checked : unchecked);
    // Both box and text are faded, to 40% of the parent alpha.
    super.draw(batch, disabled ? parentAlpha * 0.4f : parentAlpha);
  }

  /** Puts the text right of the box, both centred on one row, and sizes the option to them. */
  private void fit() {
    // E.g. a box 32 high and a label 20 high give a row 32 high, with the label at y 6.
    final float height = Math.max(box.getHeight(), label.getHeight());
    box.setPosition(0, (height - box.getHeight()) / 2);
    label.setPosition(box.getWidth() + GAP, (height - label.getHeight()) / 2);
    // The width ends at the label's right edge: box width plus GAP plus text width.
    setSize(label.getRight(), height);
  }

  /** Runs the toggle action. */
  private final class ToggleClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
      // The listener is on the whole group, so clicking the text also toggles; with no action set
      // a click does nothing.
      if (!disabled && toggleAction != null) {
        toggleAction.run();
      }
    }
  }
}
