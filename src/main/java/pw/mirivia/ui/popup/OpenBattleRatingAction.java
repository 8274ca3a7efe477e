package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Opens the battle rating of the server: its stats name, lower-cased in the first argument and as
 * shown in the second.
 */
final class OpenBattleRatingAction implements Runnable {

    private com.badlogic.gdx.c.a.b.ServerInfo match;

    OpenBattleRatingAction(com.badlogic.gdx.c.a.b.ServerInfo match) {
        this.match = match;
    }

    @Override
    public final void run() {
        // The stats name is read each time this runs, not at construction, so later changes to
        // match are seen.
        Game.ui().showBattleRating(match.getStatsName().toLowerCase(), match.getStatsName());
    }
}
