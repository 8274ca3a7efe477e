/*
 * Main-thread retry that restarts the extended sticker sets download through the NicksUpdater of
 * its response handler.
 */
package pw.mirivia.remotelists;

final class StickerSetsExtendedRetryTask implements Runnable {
    private StickerSetsExtendedResponseHandler owner;

    StickerSetsExtendedRetryTask(StickerSetsExtendedResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshStickerSetsExtended();
    }
}
