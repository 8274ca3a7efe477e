/*
 * Runs once a conversion is confirmed. It sends the amount to the PvP socket, closes the prompt
 * and the exchange dialog, then shows a start message.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ConvertConfirmAction implements Runnable
{
    private ConvertAmountAction request;

    ConvertConfirmAction(ConvertAmountAction request) {
        this.request = request;
    }

    @Override
    public final void run() {
        // From the exchange dialog the amount is one of its fixed digit strings, such as "5", so
        // parseInt succeeds.
        Game.getConnection().getPvpSocket().convertPoints(Integer.parseInt(request.amount));
        Game.ui().hidePrompt();
        Game.ui().hideExchangePoints();
        Game.getConnection().getPvpSocket().showMessage(pw.mirivia.resource.Strings.PVP_CONVERT_START.get(), 2);
    }
}
