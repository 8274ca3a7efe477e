package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * The dialog action when Dismiss is pressed
 *
 */
final class DismissAction implements Runnable
{
	/**
	 * close the exchange dialog
	 */
	@Override
	public final void run() {
		// Closes the exchange dialog without converting anything.
		Game.ui().hideExchangePoints();
	}
}
