/*
 * Failure callback for the refreshNicksIds request. It logs, sleeps one second on the current
 * thread and re-requests through the owner; an interrupted sleep is only logged, and the retry
 * still runs.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class NicksIdsErrorHandler implements ErrorCallback {
    private NicksUpdater owner;
    NicksIdsErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final void onFailure(Throwable t) {
        Gdx.app.error("updateNicksIds", "failed");
        try { Thread.sleep(1000L); } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshNicksIds();
    }
}
