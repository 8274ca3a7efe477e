package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the second crosshair size is chosen (the size setting is on).
 */
final class ChSize2Listener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Not negated: this is the opposite of the first size option's check.
        return Game.settings().isChSize();
    }
}
