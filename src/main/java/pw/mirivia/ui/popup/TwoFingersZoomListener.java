package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the two-finger-zoom setting is on.
 */
final class TwoFingersZoomListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isTwoFingersZoom();
    }
}
