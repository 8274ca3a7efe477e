package pw.mirivia.ui.widget;

import pw.mirivia.resource.TextureAsset;

/**
 * The arrow pointing at the editable nick field on the result panels.
 */
public class ArrowIcon extends ImageActor {

  public ArrowIcon(float x, float y) {
    // Sized to its region, at the given position.
    super(TextureAsset.DROPDOWN.getRegion(), x, y);
  }
}
