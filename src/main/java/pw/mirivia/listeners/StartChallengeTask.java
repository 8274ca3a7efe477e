/*
 * Start action on the completed-level summary except at level 5; opens spending through the
 * navigator.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class StartChallengeTask implements Runnable {

    StartChallengeTask() {
    }

    @Override
    public final void run() {
        Game.navigator().openSpending();
    }

}
