package pw.mirivia.core;

import pw.mirivia.screens.donate.MenuScreen;

/**
 * Opens the menu screen when run.
 */
final class ShowMenuTask implements Runnable {
	private SaveManager manager;

	ShowMenuTask(SaveManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new MenuScreen());
	}
}
