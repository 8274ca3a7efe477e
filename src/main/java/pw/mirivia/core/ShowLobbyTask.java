package pw.mirivia.core;

import pw.mirivia.listeners.MainMenuScreen;
import pw.mirivia.ui.chat.ChatOverlay;

/**
 * enabled is always true, since the only constructor sets it.
 */
final class ShowLobbyTask implements Runnable {
	private SaveManager manager;
	private boolean enabled;

	ShowLobbyTask(SaveManager manager) {
		this.manager = manager;
		enabled = true;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new MainMenuScreen());
		// Chat visibility follows the user setting on the lobby, unlike the in-game tasks, which
		// hide it.
		ChatOverlay.instance().setVisible(Game.settings().isChatVisible());
	}
}
