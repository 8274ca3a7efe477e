/*
 * Posted by ResultPanel after it raises the statistics page; on the main thread it gives the
 * panel's stage keyboard focus to the page header and scroll focus to the page's focus actor.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class AddStatisticsOverlayAction implements Runnable {

    private ResultPanel panel;

    AddStatisticsOverlayAction(ResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Both checks are repeated because the post runs later, when the page may be closed or the
        // panel may have left the stage.
        if (Game.ui().getStatsPage() != null && panel.getStage() != null) {
            panel.getStage().setKeyboardFocus(Game.ui().getStatsPage().header);
            panel.getStage().setScrollFocus(Game.ui().getStatsPage().getFocusActor());
        }
    }
}
