/*
 * Runnable posted 1000 ms after an empty transparent-nick body; it starts a new fetch through
 * handler.owner.
 */
package pw.mirivia.remotelists;

final class TransparentNicksRetryTask implements Runnable {

    private TransparentNicksHandler handler;

    TransparentNicksRetryTask(TransparentNicksHandler handler) {
        this.handler = handler;
    }

    @Override public final void run() {
        handler.owner.refreshTransparentNicks();
    }
}
