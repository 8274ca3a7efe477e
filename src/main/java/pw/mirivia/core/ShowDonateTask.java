/*
 * Runnable that shows a DonateDialog built with all four arguments null on the given
 * ScreenManager.
 */
package pw.mirivia.core;

import pw.mirivia.donate.DonateDialog;

final class ShowDonateTask implements Runnable {
	private ScreenManager manager;

	ShowDonateTask(ScreenManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new DonateDialog(null, null, null, null));
	}
}
