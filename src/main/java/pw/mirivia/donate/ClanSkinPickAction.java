package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.PendingResult;

/**
 * The skin row of the clan skin screen: asks for a picture, with a loading popup shown meanwhile.
 */
final class ClanSkinPickAction implements Runnable {
	final ClanSkinScreen screen;

	ClanSkinPickAction(ClanSkinScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// The popup is shown on the clicking thread before the blocking pick starts in the
		// background.
		Game.ui().showPopup();
		final PendingResult loader = new PendingResult();
		// The handler is attached before the background task starts, so it is in place for the
		// result.
		loader.setOnResult(new ClanSkinTextureTask(screen, loader));
		MainThread.runInBackground(new ClanSkinPickTask(loader));
	}
}
