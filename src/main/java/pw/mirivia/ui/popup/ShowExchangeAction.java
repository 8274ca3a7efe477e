package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * The action when the Exchange button is pressed.
 *
 */
final class ShowExchangeAction implements Runnable
{
	/**
	 * hide the exchange dialog and show the points purchase.
	 */
	@Override
	public final void run() {
		// The exchange dialog is hidden before the purchase dialog is shown.
		Game.ui().hideExchangePoints();
		Game.ui().showPvpSell(null);
	}
}
