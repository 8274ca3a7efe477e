package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True only when crosshair type 2 is chosen, so exactly one type shows as selected.
 */
final class ChType2Listener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Compares with == on an int, so only the exact value 2 matches.
        return Game.settings().getChType() == 2;
    }
}
