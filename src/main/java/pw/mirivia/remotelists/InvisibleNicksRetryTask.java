/*
 * Runnable posted 1000 ms after an empty invisible-nick body; it starts a new fetch through
 * handler.owner.
 */
package pw.mirivia.remotelists;

final class InvisibleNicksRetryTask implements Runnable {

    private InvisibleNicksHandler handler;

    InvisibleNicksRetryTask(InvisibleNicksHandler handler) {
        this.handler = handler;
    }

    @Override public final void run() {
        handler.owner.refreshInvisibleNicks();
    }
}
