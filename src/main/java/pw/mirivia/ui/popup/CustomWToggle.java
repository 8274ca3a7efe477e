/*
 * Runnable that calls toggleCustomW on the SettingsWindow it was built with.
 */
package pw.mirivia.ui.popup;

final class CustomWToggle implements Runnable {
	private SettingsWindow screen;
	CustomWToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleCustomW();
	}
}
