/*
 * Builds a purchase confirmation alert; its callback task reconnects and stamps the account's
 * time.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class PurchaseSuccessHandler implements SaveCallback {

    private boolean saved;
    final UserAccount shop;

    PurchaseSuccessHandler(UserAccount shop, boolean saved) {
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
        // The saved flag chooses the first sentence, and the waiting notice always follows after
        // ". ".
        message += ". " + Strings.WE_NEED_SOME_TIME.getText();

        Game.ui().showAlertWithCallback(message, new PurchaseTimeStampTask(this));
    }
}
