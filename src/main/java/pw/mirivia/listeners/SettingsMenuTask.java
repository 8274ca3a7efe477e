/*
 * Settings-button action on the server list; shows the menu through Game.screens().
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class SettingsMenuTask implements Runnable {

    SettingsMenuTask() {
    }

    @Override
    public final void run() {
        Game.screens().showMenu();
    }

}
