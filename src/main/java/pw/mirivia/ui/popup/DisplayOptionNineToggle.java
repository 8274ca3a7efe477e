/*
 * Runnable that calls toggleDisplayOptionNine on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionNineToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionNineToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionNine();
	}
}
