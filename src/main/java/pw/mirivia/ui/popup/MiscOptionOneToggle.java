/*
 * Runnable that calls toggleMiscOptionOne on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class MiscOptionOneToggle implements Runnable {
	private SettingsWindow screen;
	MiscOptionOneToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleMiscOptionOne();
	}
}
