package pw.mirivia.ui.popup.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextLabel;

/**
 * A dimmed ("glow") overlay over the whole view that takes every click; a click on it closes it.
 * The other views in this package are such overlays with a text in the middle.
 */
public class GlowDialog extends Group {

  protected OrthographicCamera camera = Game.getRenderer().getCamera();
  protected ImageActor glow;

  public GlowDialog() {
    glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
    glow.setColor(Color.BLACK);
    glow.setOnClick(new CloseViewAction(this));
    addActor(glow);
    // act(0) sizes the glow to the view at once, before the first frame.
    act(0);
  }

  /** Adds a white line of text, centred lineOffset lines below the middle of the view. */
  protected final TextLabel addText(CharSequence text, int lineOffset) {
    TextLabel label = new TextLabel(text, Fonts.MENU, 40, Color.WHITE);
    // Each line is 50 lower: offset 0 sits at the centre of the view, offset 1 sits 50 below it.
    label.setPosition(camera.position.x, camera.position.y - lineOffset * 50, Align.center);
    addActor(label);
    return label;
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // Resized every frame, so the glow always covers the view with 100 to spare, even after a
    // resize.
    glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
  }
}
