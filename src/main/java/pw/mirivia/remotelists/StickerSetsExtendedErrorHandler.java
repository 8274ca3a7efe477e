/*
 * Runs after a failed extended sticker sets request. It logs, blocks the delivering thread for one
 * second, then calls the owner's refreshStickerSets; an interrupt only ends the pause early.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

final class StickerSetsExtendedErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    StickerSetsExtendedErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateStickerSetsExtended", "failed");
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshStickerSets();
    }
}
