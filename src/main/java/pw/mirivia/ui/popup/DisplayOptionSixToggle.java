/*
 * Runnable that calls toggleDisplayOptionSix on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionSixToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionSixToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionSix();
	}
}
