package pw.mirivia.ui.popup.overlay;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A panel that a caller builds and hands to the overlay manager to show (e.g. a context menu). */
public class OverlayPanel extends Group {
}
