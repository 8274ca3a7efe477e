/*
 * Runnable that shows the menu through Game.screens() when run.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class HomeMenuTask implements Runnable {

    HomeMenuTask() {
    }

    @Override
    public final void run() {
        Game.screens().showMenu();
    }

}
