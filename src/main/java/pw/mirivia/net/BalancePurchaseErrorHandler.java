/*
 * Reports a failed purchase confirmation to the player as an alert.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class BalancePurchaseErrorHandler implements ErrorCallback {

	@Override
    public final void onFailure(Throwable throwable) {
        String text = Strings.PURCHASE_CONFIRMATION_FAILED.getText();
        // The error's message is added only when it is non-null and has text, for example giving
        // "<failed text>: timeout".
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0) {
            text += ": " + throwable.getMessage();
        }
        Game.ui().showAlert(text);
    }
}
