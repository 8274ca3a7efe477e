/*
 * Shows the server group held in the select screen's selectedServer field, which is read when the
 * task runs, not when it is built.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class ServerSelectTask implements Runnable {

    private ServerSelectScreen screen;


    ServerSelectTask(ServerSelectScreen sc) {
        this.screen = sc;
    }

    @Override
    public final void run() {
        Game.screens().showServerGroup(this.screen.selectedServer);

    }

}
