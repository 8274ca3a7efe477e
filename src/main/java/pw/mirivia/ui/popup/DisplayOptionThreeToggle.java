/*
 * Runnable that calls toggleDisplayOptionThree on the SettingsWindow it was built with when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionThreeToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionThreeToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionThree();
	}
}
