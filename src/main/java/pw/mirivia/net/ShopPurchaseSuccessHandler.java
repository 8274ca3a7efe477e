/*
 * Builds the confirmation alert after a shop purchase or save; closing the alert runs a task that
 * reconnects and stamps the account's time.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ShopPurchaseSuccessHandler implements SaveCallback {

    private boolean saved;
    final UserAccount shop;

    ShopPurchaseSuccessHandler(UserAccount shop, boolean saved) {
        this.shop = shop;
        this.saved = saved;
    }

    @Override
    public final void onDone() {
        String message;
        if (saved) {
            message = Strings.CHANGES_SAVED.getText();
        } else {
            message = Strings.ITEM_PURCHASED.getText();
        }
        // Whichever sentence the saved flag chooses, the waiting notice is always appended after
        // ". ".
        message += ". " + Strings.WE_NEED_SOME_TIME.getText();

        Game.ui().showAlertWithCallback(message, new ShopPurchaseTimeStampTask(this));
    }
}
