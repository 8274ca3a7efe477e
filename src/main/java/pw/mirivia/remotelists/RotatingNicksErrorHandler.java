/*
 * Failure callback for the rotating nicknames request. It logs the failure, blocks the calling
 * thread for one second, then calls refreshRotatingNicks on the owner so the fetch starts over.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class RotatingNicksErrorHandler implements ErrorCallback {
    private NicksUpdater owner;
    RotatingNicksErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final void onFailure(Throwable t) {
        Gdx.app.error("updateRotatingNicks", "failed");
        try { Thread.sleep(1000L); } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshRotatingNicks();
    }
}
