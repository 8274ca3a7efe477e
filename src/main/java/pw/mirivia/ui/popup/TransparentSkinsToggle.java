/*
 * Runnable that calls toggleTransparentSkins on the SettingsWindow it was built with, when run.
 */
package pw.mirivia.ui.popup;

final class TransparentSkinsToggle implements Runnable {
	private SettingsWindow screen;
	TransparentSkinsToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleTransparentSkins();
	}
}
