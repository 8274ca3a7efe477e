/*
 * Runnable that calls selectDutch on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class SelectDutchRunnable implements Runnable {
	private SettingsWindow screen;
	SelectDutchRunnable(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.selectDutch();
	}
}
