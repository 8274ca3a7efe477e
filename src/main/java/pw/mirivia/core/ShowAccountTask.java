/*
 * Runnable that shows a new AccountScreen, built with a null argument, on the given ScreenManager.
 */
package pw.mirivia.core;

import pw.mirivia.screens.donate.AccountScreen;

final class ShowAccountTask implements Runnable {
	private ScreenManager manager;

	ShowAccountTask(ScreenManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new AccountScreen(null));
	}
}
