/*
 * Runnable that calls toggleDisplayOptionTwo on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionTwoToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionTwoToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionTwo();
	}
}
