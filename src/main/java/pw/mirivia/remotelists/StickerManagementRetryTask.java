/*
 * Main-thread retry that restarts the sticker management download via the NicksUpdater behind its
 * response handler.
 */
package pw.mirivia.remotelists;

final class StickerManagementRetryTask implements Runnable {
    private StickerManagementResponseHandler owner;

    StickerManagementRetryTask(StickerManagementResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshStickerManagement();
    }
}
