/*
 * Shows an alert when a buy request fails, naming the failure.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class BuyErrorHandler implements ErrorCallback {

    @Override
    public final void onFailure(Throwable throwable) {
        String text = Strings.PURCHASE_CONFIRMATION_FAILED.getText();
        // The error message goes after a colon only when it has text.
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0) {
            text += ": " + throwable.getMessage();
        }
        Game.ui().showAlert(text);
    }
}
