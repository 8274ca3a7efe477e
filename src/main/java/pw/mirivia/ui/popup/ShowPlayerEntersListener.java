package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the show-player-enters setting is on.
 */
final class ShowPlayerEntersListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Read from the settings on every call, so the checkbox always shows the current value.
        return Game.settings().isShowPlayerEnters();
    }
}
