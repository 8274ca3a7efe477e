/*
 * Runnable that shows a new MainMenuScreen on the given ScreenManager, then makes the chat overlay
 * visible or hidden according to the stored chat setting.
 */
package pw.mirivia.core;

import pw.mirivia.listeners.MainMenuScreen;
import pw.mirivia.ui.chat.ChatOverlay;

final class ShowLobbyTask implements Runnable {
	private ScreenManager manager;
	private boolean enabled;

	ShowLobbyTask(ScreenManager manager) {
		this.manager = manager;
		enabled = true;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new MainMenuScreen());
		ChatOverlay.instance().setVisible(Game.settings().isChatVisible());
	}
}
