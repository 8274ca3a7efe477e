package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Hides the wait dialog and clears skinRequest, which the sticker-set purchase shares with the
 * skin uploads.
 */
final class StickerSetCloseHandler implements CloseCallback {
    private UserAccount shop;

    StickerSetCloseHandler(UserAccount shop) {
        this.shop = shop;
    }

    @Override
    public final void onClose() {
        Game.ui().hidePopup();
        // Cleared on close, so the account no longer holds the finished request.
        shop.skinRequest = null;
    }
}
