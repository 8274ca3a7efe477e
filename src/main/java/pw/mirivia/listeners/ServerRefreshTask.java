/*
 * Refreshes the screens first, then reloads the settings, in that order.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class ServerRefreshTask implements Runnable {

    ServerRefreshTask() {
    }

    @Override
    public final void run() {
        Game.screens().refresh();
        Game.settings().reload();
    }

}
