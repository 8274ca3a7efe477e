/*
 * Runnable that calls toggleCustomFood on the SettingsWindow it was built with when run.
 */
package pw.mirivia.ui.popup;

final class CustomFoodToggle implements Runnable {
	private SettingsWindow screen;
	CustomFoodToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleCustomFood();
	}
}
