/*
 * Continue action after a finished level: requests the next tower level with the user id as a
 * string and the token, then posts NoOpTask to the main thread.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

final class ChallengeWinTask implements Runnable {

    ChallengeWinTask() {
    }

    @Override
    public final void run() {
        Game.getAccount().requestNextLevel(Integer.valueOf(Game.settings().getUserId()).toString(), Game.settings().getToken());

        MainThread.post(new NoOpTask());
    }

}
