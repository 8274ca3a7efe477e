package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the levels-clickable setting is on.
 */
final class LevelsClickableListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isLevelsClickable();
    }
}
