/*
 * Long server button's click action on wide screens: turns tower mode off, clears tower state,
 * then plays the chosen server with the one-argument play.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.c.a.b.ServerInfo;

import pw.mirivia.core.Game;

final class SelectOnlineServerTask implements Runnable {

    private ServerInfo server;

    SelectOnlineServerTask(ServerInfo srv) {
        this.server = srv;
    }

    @Override
    public final void run() {
        Game.settings().setTowerMode(false);
        Game.settings().clearTowerState();
        Game.navigator().play(this.server);

    }

}
