/*
 * Runnable that calls selectRussian on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class SelectRussianRunnable implements Runnable {
	private SettingsWindow screen;
	SelectRussianRunnable(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.selectRussian();
	}
}
