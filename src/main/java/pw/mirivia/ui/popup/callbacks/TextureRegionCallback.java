package pw.mirivia.ui.popup.callbacks;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Receives the region chosen in the image cropper (TextureView). */
public interface TextureRegionCallback {

  /**
   * The region is a new TextureRegion over the same texture; no pixels are copied.
   */
  void onSelected(TextureRegion region);
}
