/*
 * Runnable that calls toggleDisplayOptionSeven on the SettingsWindow it was built with when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionSevenToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionSevenToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionSeven();
	}
}
