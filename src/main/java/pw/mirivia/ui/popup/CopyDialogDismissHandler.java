package pw.mirivia.ui.popup;

/**
 * Dismiss action of the copy-to-clipboard dialog (a click beside it): hides the dialog.
 */
final class CopyDialogDismissHandler implements Runnable {
	@Override
	public final void run() {
		// This hides the UI's current prompt; it holds no reference to the dialog.
		pw.mirivia.core.Game.ui().hidePrompt();
	}
}
