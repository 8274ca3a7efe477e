/*
 * Click on the HD skin row: shows the loading popup, then starts UpgradeFlow in the background to
 * pick an image.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

final class UpgradeClickAction implements Runnable {

	final SkinUpgradeScreen screen;

	UpgradeClickAction(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		Game.ui().showPopup();
		MainThread.runInBackground(new UpgradeFlow(this));
	}
}
