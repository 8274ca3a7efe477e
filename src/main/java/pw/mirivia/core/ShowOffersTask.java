/*
 * Runnable that shows a new OffersScreen on the ScreenManager passed to its constructor.
 */
package pw.mirivia.core;

import pw.mirivia.screens.donate.OffersScreen;

final class ShowOffersTask implements Runnable {
	private ScreenManager manager;

	ShowOffersTask(ScreenManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new OffersScreen());
	}
}
