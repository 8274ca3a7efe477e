/*
 * Retries the sticker sets download after a failed request. It logs, sleeps one second on the
 * delivering thread, then calls the owner's refreshStickerSets; an interrupt only shortens the
 * sleep.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

final class StickerSetsErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    StickerSetsErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateStickerSets", "failed");
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshStickerSets();
    }
}
