package pw.mirivia.core;

import pw.mirivia.screens.donate.BalanceScreen;

/**
 * Opens the balance screen, passing null to its constructor.
 */
final class ShowBalanceTask implements Runnable {
	private SaveManager manager;

	ShowBalanceTask(SaveManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new BalanceScreen(null));
	}
}
