package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the rotating-skins setting is on.
 */
final class DisableRotatingSkinsListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Returns isRotatingSkins() unchanged, with no negation, and reads it on every call.
        return Game.settings().isRotatingSkins();
    }
}
