/*
 * Retries the square skins download after a failed request. It logs, sleeps one second on the
 * thread delivering the failure, then calls the owner's refreshSquareSkins; an interrupt only ends
 * the wait early.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

final class SquareSkinsErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    SquareSkinsErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateSquareSkins", "failed");
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshSquareSkins();
    }
}
