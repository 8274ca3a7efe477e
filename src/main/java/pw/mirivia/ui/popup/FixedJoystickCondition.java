/*
 * BooleanCondition that is met whenever Game.settings().isFixedJoystick() returns true.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

final class FixedJoystickCondition implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isFixedJoystick();
    }
}
