/*
 * Rating icon action. Unlike the row listener, it lowercases the first argument, so stats name
 * "Arena" gives "arena" and "Arena".
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.c.a.b.ServerInfo;

import pw.mirivia.core.Game;

final class ProfileOpenAction implements Runnable {

    private ServerInfo match;

    ProfileOpenAction(ServerInfo match) {
        this.match = match;
    }

    @Override
    public final void run() {
        Game.ui().showBattleRating(match.getStatsName().toLowerCase(), match.getStatsName());
    }
}
