/*
 * BooleanCondition that is met whenever Game.settings().isSplitRight() returns true.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

final class SplitRightCondition implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isSplitRight();
    }
}
