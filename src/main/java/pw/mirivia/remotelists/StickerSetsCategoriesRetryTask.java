/*
 * Main-thread retry that re-requests the sticker set tags and categories through the NicksUpdater
 * behind its response handler.
 */
package pw.mirivia.remotelists;

final class StickerSetsCategoriesRetryTask implements Runnable {
    private StickerSetsCategoriesResponseHandler owner;

    StickerSetsCategoriesRetryTask(StickerSetsCategoriesResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshStickerSetsCategories();
    }
}
