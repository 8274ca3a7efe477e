package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the first crosshair size is chosen (the size setting is off).
 */
final class ChSize1Listener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Negated, so exactly one of the two size options shows as on.
        return !Game.settings().isChSize();
    }
}
