/*
 * Failure callback for the transparent-nick request: logs, blocks the calling thread for one
 * second with Thread.sleep, then calls refreshTransparentNicks again; an interrupt only shortens
 * the wait.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class TransparentNicksErrorHandler implements ErrorCallback {
    
    private NicksUpdater owner;

    TransparentNicksErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final void onFailure(Throwable t) {
        Gdx.app.error("updateTransparentNicks", "failed");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshTransparentNicks();
    }
}
