package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.popup.view.GlowDialog;
import pw.mirivia.ui.widget.ImageActor;

/** The credits panel (opened by showCredits): the info panel on a dimmed backdrop. */
public final class InfoPanel extends GlowDialog {

  public InfoPanel() {
    ImageActor panel = new ImageActor(TextureAsset.INFO_PANEL.getRegion());
    // The panel is centred once, on the camera position as it stands when the panel is built.
    panel.setPosition(camera.position.x, camera.position.y, Align.center);
    addActor(panel);
    addText(Strings.INFO.get(), 0);
  }
}
