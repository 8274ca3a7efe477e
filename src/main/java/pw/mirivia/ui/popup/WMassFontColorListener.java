package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the W-mass-font-colour setting is on.
 */
final class WMassFontColorListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isWMassFontColor();
    }
}
