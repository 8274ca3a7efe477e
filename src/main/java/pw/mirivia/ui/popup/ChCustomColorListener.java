package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the crosshair-colour setting is on.
 */
final class ChCustomColorListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Read on every check, so it follows changes made anywhere.
        return Game.settings().isChCustomColor();
    }
}
