package pw.mirivia.donate;

import pw.mirivia.core.PendingResult;

/**
 * Asks for the clan skin's picture on a worker thread, since the file chooser blocks.
 */
final class ClanSkinPickTask implements Runnable {
	/**
	 * The picture comes back through this loader, not as a return value.
	 */
	private PendingResult loader;

	ClanSkinPickTask(PendingResult loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// The file chooser blocks, so this runs off the render thread.
		BaseDialog.pickImage(loader);
	}
}
