package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the bomb-rotation setting is on.
 */
final class BombRotationListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Read on every check, so it follows toggles made anywhere.
        return Game.settings().isBombRotation();
    }
}
