/*
 * Runnable that calls selectFrench on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class SelectFrenchRunnable implements Runnable {
	private SettingsWindow screen;
	SelectFrenchRunnable(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.selectFrench();
	}
}
