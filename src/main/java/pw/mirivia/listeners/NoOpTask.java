/*
 * Runnable that does nothing; ChallengeWinTask posts it to the main thread.
 */
package pw.mirivia.listeners;

final class NoOpTask implements Runnable {

    NoOpTask() {
    }

    @Override
    public final void run() {
    }

}
