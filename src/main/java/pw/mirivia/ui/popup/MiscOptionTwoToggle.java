/*
 * Runnable that calls toggleMiscOptionTwo on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class MiscOptionTwoToggle implements Runnable {
	private SettingsWindow screen;
	MiscOptionTwoToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleMiscOptionTwo();
	}
}
