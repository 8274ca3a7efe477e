/*
 * Runs after a failed sticker set categories request. It logs, blocks the delivering thread for
 * one second, then calls the owner's refreshStickerSets; an interrupt only shortens the pause.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

final class StickerSetsCategoriesErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    StickerSetsCategoriesErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateStickerSetsCategories", "failed");
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshStickerSets();
    }
}
