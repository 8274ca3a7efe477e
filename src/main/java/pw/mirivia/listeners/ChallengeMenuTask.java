/*
 * Runnable set as the challenge screen's settings-button click action; it shows the menu through
 * Game.screens().
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class ChallengeMenuTask implements Runnable {

    ChallengeMenuTask() {
    }

    @Override
    public final void run() {
        Game.screens().showMenu();
    }

}
