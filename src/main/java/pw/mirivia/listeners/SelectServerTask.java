/*
 * Short server button's click action: turns tower mode off and clears tower state before playing
 * the chosen server with the one-argument play.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.c.a.b.ServerInfo;

import pw.mirivia.core.Game;

final class SelectServerTask implements Runnable {

    private ServerInfo server;


    SelectServerTask(ServerInfo srv) {
        this.server = srv;
    }

    @Override
    public final void run() {
        Game.settings().setTowerMode(false);
        Game.settings().clearTowerState();
        Game.navigator().play(this.server);

    }

}
