package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the view-offline-servers setting is on.
 */
final class ViewOfflineServersListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isViewOfflineServers();
    }
}
