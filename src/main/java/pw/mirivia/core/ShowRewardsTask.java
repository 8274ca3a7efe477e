/*
 * Runnable that shows a new RewardsScreen on the ScreenManager passed to its constructor.
 */
package pw.mirivia.core;

import pw.mirivia.screens.donate.RewardsScreen;

final class ShowRewardsTask implements Runnable {
	private ScreenManager manager;

	ShowRewardsTask(ScreenManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new RewardsScreen());
	}
}
