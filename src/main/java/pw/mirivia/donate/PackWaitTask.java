/*
 * Background task started while the category list is empty. It polls every 200 ms until a category
 * exists, then posts PackReadyTask to rebuild the screen on the main thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

final class PackWaitTask implements Runnable {
	final StickerPackListScreen screen;

	PackWaitTask(StickerPackListScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		while (Game.getRemoteLists().getCategories().size == 0) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				
			}
		}
		MainThread.post(new PackReadyTask(this));
	}
}
