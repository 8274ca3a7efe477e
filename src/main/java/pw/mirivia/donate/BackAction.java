package pw.mirivia.donate;

/**
 * The back button of a shop screen: runs the screen's way back.
 */
final class BackAction implements Runnable {
	private BaseDialog dialog;

	BackAction(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// onBack can be overridden, so each screen decides whether back steps back or closes.
		dialog.onBack();
	}
}
