package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the windowed-mode setting is on.
 */
final class WindowedModeListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isWindowedMode();
    }
}
