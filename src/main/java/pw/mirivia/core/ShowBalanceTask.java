/*
 * Runnable that shows a new BalanceScreen, built with a null argument, on the given ScreenManager.
 */
package pw.mirivia.core;

import pw.mirivia.screens.donate.BalanceScreen;

final class ShowBalanceTask implements Runnable {
	private ScreenManager manager;

	ShowBalanceTask(ScreenManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new BalanceScreen(null));
	}
}
