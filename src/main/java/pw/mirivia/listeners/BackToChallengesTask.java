/*
 * Click action that calls the stored challenge screen's onGameReady, which asks the navigator to
 * go back.
 */
package pw.mirivia.listeners;

final class BackToChallengesTask implements Runnable {

    private ChallengeScreen screen;


    BackToChallengesTask(ChallengeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.onGameReady();
    }

}
