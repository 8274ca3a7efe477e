/*
 * Runnable that calls toggleChatTop on the SettingsWindow it was built with.
 */
package pw.mirivia.ui.popup;

final class ChatTopToggle implements Runnable {
	private SettingsWindow screen;
	ChatTopToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleChatTop();
	}
}
