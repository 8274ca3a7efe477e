/*
 * Runnable that hides the game UI's prompt; the exchange confirmation uses it for No.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ExchangeCancelAction implements Runnable {
    @Override
    public final void run() {
        Game.ui().hidePrompt();
    }
}
