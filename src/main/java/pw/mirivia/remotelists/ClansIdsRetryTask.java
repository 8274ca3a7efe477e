/*
 * Main-thread retry that restarts the clan id download through the NicksUpdater held by its
 * response handler.
 */
package pw.mirivia.remotelists;

final class ClansIdsRetryTask implements Runnable {
    private ClansIdsResponseHandler owner;

    ClansIdsRetryTask(ClansIdsResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshClanIds();
    }
}
