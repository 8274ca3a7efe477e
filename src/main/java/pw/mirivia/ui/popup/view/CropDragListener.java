/*
 * Hands each press and each drag on the picture to the view's moveFrame, so the frame jumps on
 * touch and then follows the pointer.
 */
package pw.mirivia.ui.popup.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

/** Moves the cropper's frame to where the picture is pressed or dragged. */
final class CropDragListener extends DragListener {

  private final TextureView view;

  CropDragListener(TextureView view) {
    this.view = view;
    // With a zero tap square, any movement counts as a drag.
    setTapSquareSize(0);
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    view.moveFrame(x, y);
    // The parent's answer decides whether this press is tracked, and later drag calls depend on
    // that.
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void drag(InputEvent event, float x, float y, int pointer) {
    view.moveFrame(x, y);
  }
}
