/*
 * Runnable posted one second after an empty nick-id body; it reruns refreshNicksIds.
 */
package pw.mirivia.remotelists;

final class NicksIdsRetryTask implements Runnable {

    private NicksUpdater updater;

    NicksIdsRetryTask(NicksUpdater updater) {
        this.updater = updater;
    }

    @Override public final void run() {
        updater.refreshNicksIds();
    }
}
