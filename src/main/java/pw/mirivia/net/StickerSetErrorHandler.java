package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

/**
 * Shows the failure of a sticker-set purchase, with the throwable's message appended only when it
 * has text.
 */
final class StickerSetErrorHandler implements ErrorCallback {
	@Override
    public final void onFailure(Throwable throwable) {
        String text = Strings.PURCHASE_CONFIRMATION_FAILED.getText();
        // An empty or null message adds no ": ", e.g. "…failed" rather than "…failed: ".
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0) {
            text += ": " + throwable.getMessage();
        }
        Game.ui().showAlert(text);
    }
}
