/*
 * Runnable that calls toggleDisplayOptionFour on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionFourToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionFourToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionFour();
	}
}
