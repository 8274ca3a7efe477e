/*
 * Delayed retry that RotatingNicksHandler posts after an empty response; it re-requests rotating
 * nicknames through the handler's owner.
 */
package pw.mirivia.remotelists;

final class RotatingNicksRetry implements Runnable {
    private RotatingNicksHandler handler;

    RotatingNicksRetry(RotatingNicksHandler handler) {
        this.handler = handler;
    }

    @Override public final void run() {
        handler.owner.refreshRotatingNicks();
    }
}
