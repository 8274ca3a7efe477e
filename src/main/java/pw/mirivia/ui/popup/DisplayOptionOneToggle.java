/*
 * Runnable that calls toggleDisplayOptionOne on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class DisplayOptionOneToggle implements Runnable {
	private SettingsWindow screen;
	DisplayOptionOneToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleDisplayOptionOne();
	}
}
