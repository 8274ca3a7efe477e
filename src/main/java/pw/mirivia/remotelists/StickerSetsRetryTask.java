/*
 * Main-thread retry that re-requests the sticker sets through the NicksUpdater behind its response
 * handler.
 */
package pw.mirivia.remotelists;

final class StickerSetsRetryTask implements Runnable {
    private StickerSetsResponseHandler owner;

    StickerSetsRetryTask(StickerSetsResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshStickerSets();
    }
}
