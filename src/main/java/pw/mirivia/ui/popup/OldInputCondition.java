package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the old-input setting is on.
 */
final class OldInputCondition implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isOldInput();
    }
}
