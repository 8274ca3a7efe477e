package pw.mirivia.core;

import pw.mirivia.screens.donate.RewardsScreen;

/**
 * Opens the rewards screen when run.
 */
final class ShowRewardsTask implements Runnable {
	private SaveManager manager;

	ShowRewardsTask(SaveManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new RewardsScreen());
	}
}
