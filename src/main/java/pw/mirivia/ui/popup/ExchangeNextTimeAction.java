/*
 * Runnable behind the sell dialog's next-time button; it only hides the PvP sell dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ExchangeNextTimeAction implements Runnable {
    @Override
    public final void run() {
        Game.ui().hidePvpSell();
    }
}
