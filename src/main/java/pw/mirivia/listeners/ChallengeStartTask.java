/*
 * Click action for the current challenge's row: enters tower mode, then plays the screen's
 * currentServer, read at click time.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class ChallengeStartTask implements Runnable {

    private ChallengeScreen screen;


    ChallengeStartTask(ChallengeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Game.settings().enterTowerMode();
        Game.navigator().play(this.screen.currentServer);
    }

}
