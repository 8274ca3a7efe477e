/*
 * Runnable that calls toggleChatBottom on the SettingsWindow it was built with.
 */
package pw.mirivia.ui.popup;

final class ChatBottomToggle implements Runnable {
	private SettingsWindow screen;
	ChatBottomToggle(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.toggleChatBottom();
	}
}
