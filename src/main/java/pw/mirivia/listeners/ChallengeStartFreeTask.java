/*
 * Quick-start action for the current challenge: enters tower mode, then plays the screen's
 * currentServer, read when clicked, with false as the second play argument.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class ChallengeStartFreeTask implements Runnable {

    private ChallengeScreen screen;


    ChallengeStartFreeTask(ChallengeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Game.settings().enterTowerMode();
        Game.navigator().play(this.screen.currentServer, false);
    }

}
