/*
 * Hides the popup, then drops the account's pending skin request so that a later dialog starts
 * without it.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class BalanceDismissHandler implements CloseCallback {

    private UserAccount shop;

    BalanceDismissHandler(UserAccount shop) {
        this.shop = shop;
    }

    @Override
    public final void onClose() {
        Game.ui().hidePopup();
        shop.skinRequest = null;
    }
}
