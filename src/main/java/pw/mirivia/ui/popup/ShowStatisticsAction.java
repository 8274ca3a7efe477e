/*
 * Statistics button action; opens the stats page for the session of the connection screen given at
 * construction.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.listeners.ConnectionScreen;

final class ShowStatisticsAction implements Runnable {

    private ConnectionScreen session;

    ShowStatisticsAction(ConnectionScreen screen) {
        this.session = screen;
    }

    @Override
    public final void run() {
        Game.ui().showStatsPage(session.getSession());
    }
}
