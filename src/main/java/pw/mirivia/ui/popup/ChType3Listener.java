package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True only when crosshair type 3 is chosen, so exactly one type shows as selected.
 */
final class ChType3Listener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Compares with == on an int, so only the exact value 3 matches.
        return Game.settings().getChType() == 3;
    }
}
