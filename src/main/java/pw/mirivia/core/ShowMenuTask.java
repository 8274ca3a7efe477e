/*
 * Runnable that shows a new MenuScreen on the ScreenManager passed to its constructor.
 */
package pw.mirivia.core;

import pw.mirivia.screens.donate.MenuScreen;

final class ShowMenuTask implements Runnable {
	private ScreenManager manager;

	ShowMenuTask(ScreenManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new MenuScreen());
	}
}
