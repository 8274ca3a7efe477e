/*
 * Runnable for Yes in the exchange confirmation: it asks the PvP socket to convert the chosen
 * points, hides the prompt and the sell dialog, then shows a conversion-start message.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ExchangeCommitAction implements Runnable {
    private ExchangeConfirmAction parent;

    ExchangeCommitAction(ExchangeConfirmAction parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // pointsText is the label of a preset button, built from digits only, so it parses as an
        // int.
        Game.getConnection().getPvpSocket().convertPoints(Integer.parseInt(parent.option.pointsText));
        Game.ui().hidePrompt();
        Game.ui().hidePvpSell();
        Game.getConnection().getPvpSocket().showMessage(Strings.PVP_CONVERT_START.get(), 2);
    }
}
