/*
 * Hides the popup, then clears the account's pending skin request so that no stale request
 * remains.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class PurchaseDismissHandler implements CloseCallback {

    private UserAccount shop;

    PurchaseDismissHandler(UserAccount shop) {
        this.shop = shop;
    }

    @Override
    public final void onClose() {
        Game.ui().hidePopup();
        shop.skinRequest = null;
    }
}
