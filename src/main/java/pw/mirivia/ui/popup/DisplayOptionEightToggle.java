/*
 * Runnable that calls toggleDisplayOptionEight on the SettingsWindow it was built with when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionEightToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionEightToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionEight();
	}
}
