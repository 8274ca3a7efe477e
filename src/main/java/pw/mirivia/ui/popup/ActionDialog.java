package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.popup.view.GlowDialog;
import pw.mirivia.ui.widget.DialogButton;
import pw.mirivia.ui.widget.ImageActor;

/** A dialog with a title, a text and one button, given by the caller, that runs the action. */
public final class ActionDialog extends GlowDialog {

  public ActionDialog(CharSequence text, DialogButton button, Runnable action) {
    // A null title makes the other constructor skip the title line.
    this(null, text, button, action);
  }

  public ActionDialog(CharSequence title, CharSequence text, DialogButton button, Runnable action) {
    ImageActor panel = new ImageActor(TextureAsset.PANEL.getRegion());
    panel.setPosition(camera.position.x, camera.position.y, Align.center);
    addActor(panel);
    if (title != null) {
      addText(title, -2);
    }
    addText(text, 0);
    // The button is a child of the panel, so it sits in panel coordinates: centred, 25 units above
    // the panel's bottom.
    button.setPosition(panel.getWidth() / 2, 25, Align.bottom);
    button.setOnClick(action);
    panel.addActor(button);
  }
}
