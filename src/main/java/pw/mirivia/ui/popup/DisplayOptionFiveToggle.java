/*
 * Runnable that calls toggleDisplayOptionFive on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionFiveToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionFiveToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionFive();
	}
}
