/*
 * Statistics button action: opens the stats page for the session's match, fetching the match from
 * the session each time it runs.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.listeners.ConnectionScreen;

final class OpenMatchStatsAction implements Runnable {

    private ConnectionScreen session;

    OpenMatchStatsAction(final ConnectionScreen session) {
        this.session = session;
    }

    @Override
    public final void run() {
        Game.ui().showStatsPage(session.getMatch());
    }
}
