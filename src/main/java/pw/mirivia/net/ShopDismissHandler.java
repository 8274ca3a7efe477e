/*
 * Hides the popup and clears the account's pending skin request on dismissal.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class ShopDismissHandler implements CloseCallback {

    private UserAccount shop;

    ShopDismissHandler(UserAccount shop) {
        this.shop = shop;
    }

    @Override
    public final void onClose() {
        Game.ui().hidePopup();
        shop.skinRequest = null;
    }
}
