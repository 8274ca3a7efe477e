package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the custom-bombs setting is on.
 */
final class CustomBombsListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Read on every call and never cached, so it always matches the current setting.
        return Game.settings().isCustomBombs();
    }
}
