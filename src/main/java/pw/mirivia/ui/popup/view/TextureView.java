package pw.mirivia.ui.popup.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.popup.callbacks.TextureRegionCallback;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * The image cropper: shows the texture fitted to the view with a square frame that follows a
 * drag over the picture; OK hands the part of the texture under the frame to the callback.
 */
public final class TextureView extends GlowDialog {

  final Texture texture;
  final TextureRegionCallback callback;
  final ImageActor image;
  final ImageActor frame;
  final float scale;

  public TextureView(Texture texture, TextureRegionCallback callback) {
    this.texture = texture;
    this.callback = callback;
    // Only OK closes the cropper.
    glow.setOnClick(null);
    // Fits the texture into the view, leaving 40 across and 160 down. For a 1280×720 view and a
    // 1000×1000 texture: min(1.24, 0.56) = 0.56.
    scale = Math.min((camera.viewportWidth - 40) / texture.getWidth(),
        (camera.viewportHeight - 160) / texture.getHeight());
    image = new ImageActor(new TextureRegion(texture));
    image.setSize(texture.getWidth() * scale, texture.getHeight() * scale);
    // Raised 40 above the centre to leave room for OK below it.
    image.setPosition(camera.position.x, camera.position.y + 40, Align.center);
    image.addListener(new CropDragListener(this));
    // The frame is the largest square that fits in the picture.
    float side = Math.min(image.getWidth(), image.getHeight());
    frame = new ImageActor(TextureAsset.GLOW.getRegion());
    frame.setSize(side, side);
    frame.setColor(new Color(1f, 1f, 1f, 0.4f));
    // Presses pass through the frame to the picture's drag listener.
    frame.setTouchable(Touchable.disabled);
    // As a child of the picture, the frame uses the same local coordinates as the drag listener.
    image.addActor(frame);
    TextButton ok = new TextButton(Strings.OK.get(), Fonts.MENU, 40, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
    // OK hangs 10 below the picture's bottom edge.
    ok.setPosition(camera.position.x, image.getY() - 10, Align.top);
    ok.setOnClick(new CropAction(this));
    addActor(image);
    addActor(ok);
  }

  /** Centres the frame on (x, y) of the picture, kept inside it. */
  void moveFrame(float x, float y) {
    // Each axis is clamped to [0, picture size − frame size]. If the frame fills an axis, that
    // coordinate stays 0.
    frame.setPosition(Math.max(0, Math.min(x - frame.getWidth() / 2, image.getWidth() - frame.getWidth())),
        Math.max(0, Math.min(y - frame.getHeight() / 2, image.getHeight() - frame.getHeight())));
  }

  /** The part of the texture under the frame (texture rows count from the top). */
  TextureRegion getSelection() {
    // Divides by scale to turn picture units back into texture pixels, and flips y because texture
    // rows count downward. For example, with scale 0.5, a picture 300 high, and a frame at y 0
    // that is 100 high, the region starts at row (300 − 0 − 100) / 0.5 = 400.
    return new TextureRegion(texture, Math.round(frame.getX() / scale),
        Math.round((image.getHeight() - frame.getY() - frame.getHeight()) / scale),
        Math.round(frame.getWidth() / scale), Math.round(frame.getHeight() / scale));
  }
}
