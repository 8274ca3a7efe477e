package pw.mirivia.core;

import pw.mirivia.listeners.ServerSelectScreen;

/**
 * Shows the list of game modes.
 */
final class ShowServerSelectTask implements Runnable {
	private SaveManager manager;

	ShowServerSelectTask(SaveManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new ServerSelectScreen());
	}
}
