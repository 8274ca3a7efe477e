/*
 * Start action on the level 5 summary; opens PvP spending through the navigator.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class StartChallengePvpTask implements Runnable {

    StartChallengePvpTask() {
    }

    @Override
    public final void run() {
        Game.navigator().openPvpSpending();
    }

}
