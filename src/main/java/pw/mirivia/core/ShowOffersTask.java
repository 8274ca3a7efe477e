package pw.mirivia.core;

import pw.mirivia.screens.donate.OffersScreen;

/**
 * Opens the offers screen when run.
 */
final class ShowOffersTask implements Runnable {
	private SaveManager manager;

	ShowOffersTask(SaveManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new OffersScreen());
	}
}
