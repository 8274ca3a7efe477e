package pw.mirivia.core;

import pw.mirivia.donate.DonateDialog;

/**
 * Opens the donate screen when run.
 */
final class ShowDonateTask implements Runnable {
	private SaveManager manager;

	ShowDonateTask(SaveManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new DonateDialog(null, null, null, null));
	}
}
