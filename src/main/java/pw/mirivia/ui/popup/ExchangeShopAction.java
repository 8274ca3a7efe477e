/*
 * Runnable behind the yes button: it hides the PvP sell dialog and opens the points exchange
 * screen, passing null.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ExchangeShopAction implements Runnable {
    @Override
    public final void run() {
        Game.ui().hidePvpSell();
        Game.ui().showExchangePoints(null);
    }
}
