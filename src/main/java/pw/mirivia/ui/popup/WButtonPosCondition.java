/*
 * BooleanCondition that is met whenever Game.settings().isWButtonPos() returns true.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

final class WButtonPosCondition implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isWButtonPos();
    }
}
