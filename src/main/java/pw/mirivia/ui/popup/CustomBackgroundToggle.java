/*
 * Runnable that calls toggleCustomBackgroundOption on the SettingsWindow it was built with when
 * run.
 */
package pw.mirivia.ui.popup;

final class CustomBackgroundToggle implements Runnable {
	private SettingsWindow screen;
	CustomBackgroundToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleCustomBackgroundOption();
	}
}
