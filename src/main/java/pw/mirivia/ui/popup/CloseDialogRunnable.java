/*
 * Runnable that hides the current prompt through the game UI when run.
 */
package pw.mirivia.ui.popup;

final class CloseDialogRunnable implements Runnable {
	@Override
	public final void run() {
		pw.mirivia.core.Game.ui().hidePrompt();
	}
}
