/*
 * Quick-start action for a server row: leaves tower mode and clears tower state. It then stores
 * the server's nick again, unchanged, and plays the server with false as the second play argument.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.c.a.b.ServerInfo;

import pw.mirivia.core.Game;

final class JoinServerTask implements Runnable {

    private ServerInfo server;


    JoinServerTask(ServerInfo srv) {
        this.server = srv;
    }

    @Override
    public final void run() {
        Game.settings().setTowerMode(false);
        Game.settings().clearTowerState();
        Game.settings().setNickForServer(this.server.getId(), Game.settings().getNickForServer(this.server.getId()));
        Game.navigator().play(this.server, false);

    }

}
