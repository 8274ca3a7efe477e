/*
 * Failure callback for the invisible-nick request: logs, blocks the calling thread for one second
 * with Thread.sleep, then calls refreshInvisibleNicks again; an interrupt only shortens the wait.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class InvisibleNicksErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    InvisibleNicksErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final void onFailure(Throwable t) {
        Gdx.app.error("updateInvisibleNicks", "failed");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshInvisibleNicks();
    }
}
