package pw.mirivia.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A Group that draws one TextureRegion stretched to its bounds and tinted by its colour, with its
 * children on top. It is sized to the region; a click runs the Runnable given to
 * {@link #setOnClick} unless the actor is disabled.
 */
public class ImageActor extends Group {

  private TextureRegion region;
  private Runnable onClick;
  private Runnable loader;
  private boolean disabled;
  private boolean selected;
  private boolean clickEffect = true;
  private final ClickListener clickListener = new ImageClickListener();
  private final Color drawColor = new Color();

  public ImageActor(TextureRegion region) {
    this.region = region;
    // With a null region the size stays zero and no picture is drawn.
    if (region != null) {
      setSize(region.getRegionWidth(), region.getRegionHeight());
    }
    // Always attached; it ignores touches while there is no click action.
    addListener(clickListener);
  }

  public ImageActor(TextureRegion region, float x, float y) {
    this(region);
    setPosition(x, y);
  }

  /** Runs the click action, as a click on the actor does. */
  public void click() {
    if (!disabled && onClick != null) {
      onClick.run();
    }
  }

  public void setOnClick(Runnable onClick) {
    this.onClick = onClick;
  }

  /** Same as {@link #setOnClick}. */
  public void setAction(Runnable onClick) {
    setOnClick(onClick);
  }

  /** Swaps the picture; the size stays. */
  public void setRegion(TextureRegion region) {
    // The old size is kept, so a region of another shape is stretched to it.
    this.region = region;
  }

  public Texture getTexture() {
    return region == null ? null : region.getTexture();
  }

  /** Runs once, when the actor is first drawn (e.g. to fetch its picture). */
  public void setLoader(Runnable loader) {
    this.loader = loader;
  }

  /** A disabled actor is drawn faded and its click action does not run. */
  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public boolean isDisabled() {
    return disabled;
  }

  /** A selected actor is drawn darker, like a pressed one. */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /** Whether the actor is drawn darker while pressed. */
  public void setClickEffect(boolean clickEffect) {
    this.clickEffect = clickEffect;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    if (loader != null) {
      // The loader is cleared before it runs, so it runs only once even if it throws. A loader set
      // during the run is kept for the next draw.
      final Runnable load = loader;
      loader = null;
      load.run();
    }
    drawColor.set(getColor());
    // The actor's alpha is multiplied by the parent's alpha.
    drawColor.a *= parentAlpha;
    // && binds before ||: selected alone darkens, but pressed darkens only with clickEffect on and
    // a click action set.
    if (selected || clickEffect && onClick != null && clickListener.isVisualPressed()) {
      drawColor.mul(0.75f, 0.75f, 0.75f, 1f);
    }
    if (disabled) {
      // Combines with darkening. A pressed, disabled actor at alpha 1 draws at 0.75 brightness and
      // 0.4 alpha.
      drawColor.a *= 0.4f;
    }
    // With no texture the picture is skipped, but content and children still draw.
    if (region != null && region.getTexture() != null) {
      batch.setColor(drawColor);
      batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
        getScaleY(), getRotation());
      // Resets the tint, so later draws in the batch are not coloured.
      batch.setColor(Color.WHITE);
    }
    // Content gets the faded alpha, matching the picture.
    drawContent(batch, drawColor.a);
    super.draw(batch, parentAlpha);
  }

  /** Draws what lies between the picture and the children, at the given alpha. */
  void drawContent(Batch batch, float alpha) {
  }

  /** Runs the click action; touches are left to others while there is none. */
  private final class ImageClickListener extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Returning false with no click action lets the touch reach actors underneath.
      return onClick != null && super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
      click();
    }
  }
}
