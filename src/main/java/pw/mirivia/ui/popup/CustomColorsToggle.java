/*
 * Runnable that calls toggleCustomColors on the SettingsWindow it was built with when run.
 */
package pw.mirivia.ui.popup;

final class CustomColorsToggle implements Runnable {
	private SettingsWindow screen;
	CustomColorsToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleCustomColors();
	}
}
