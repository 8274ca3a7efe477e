package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the touch-movement setting is on.
 */
final class TouchMovementListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isTouchMovement();
    }
}
