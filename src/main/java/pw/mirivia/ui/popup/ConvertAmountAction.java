/*
 * Asks the player to confirm converting one chosen amount. Yes runs ConvertConfirmAction with this
 * request, and no just hides the prompt.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ConvertAmountAction implements Runnable
{
    /**
     * Kept as text and parsed as an int only when the player confirms.
     */
    final String amount;

    ConvertAmountAction(String amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        Game.ui().showConfirmDialog(pw.mirivia.resource.Strings.PVP_CONVERT_TITLE.get(), null, pw.mirivia.resource.Strings.YES.get(), pw.mirivia.resource.Strings.NO.get(), new ConvertConfirmAction(this), new HideDialogAction(), null);
    }
}
