package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the vertical-sync setting is on.
 */
final class VerticalSyncListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isVerticalSync();
    }
}
