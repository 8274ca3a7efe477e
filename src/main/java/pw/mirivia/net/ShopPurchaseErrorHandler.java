/*
 * Tells the player, through an alert, that a shop purchase could not be confirmed.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ShopPurchaseErrorHandler implements ErrorCallback {

	@Override
    public final void onFailure(Throwable throwable) {
        String text = Strings.PURCHASE_CONFIRMATION_FAILED.getText();
        // The failure's message is appended after a colon only when it is non-null and non-empty.
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0) {
            text += ": " + throwable.getMessage();
        }
        Game.ui().showAlert(text);
    }

}
