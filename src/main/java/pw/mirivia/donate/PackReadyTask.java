/*
 * Runs on the main thread once categories have loaded and rebuilds the list screen, but only if it
 * is still the current screen.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;

final class PackReadyTask implements Runnable {
	private PackWaitTask waiter;

	PackReadyTask(PackWaitTask waiter) {
		this.waiter = waiter;
	}

	@Override
	public void run() {
		if (Game.screens().getCurrent() == waiter.screen) {
			waiter.screen.onShow();
		}
	}

}
