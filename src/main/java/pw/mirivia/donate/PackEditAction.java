package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;

/**
 * Opens an owned nick pack in the donate dialog, to change what the pack has or add to it.
 */
public final class PackEditAction implements Runnable {
	private Pack pack;

	public PackEditAction(Pack pack) {
		this.pack = pack;
	}

	@Override
	public void run() {
		DonateDialog dialog = new DonateDialog(null, null, null, null);
		// Set before show, so the pack is already on the dialog when it is shown.
		dialog.existingSkin = pack;
		Game.screens().show(dialog);
	}
}
