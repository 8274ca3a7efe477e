/*
 * Runnable that replaces the ScreenManager's current screen with a new ConnectionScreen built from
 * the stored server info and retry flag, then hides the chat overlay.
 */
package pw.mirivia.core;

import pw.mirivia.resource.Fonts;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.ui.chat.ChatOverlay;

final class LoadGameTask implements Runnable {
	private ScreenManager manager;
	private com.badlogic.gdx.c.a.b.ServerInfo connectionInfo;
	private boolean retry;

	LoadGameTask(ScreenManager manager, com.badlogic.gdx.c.a.b.ServerInfo connectionInfo,
							boolean retry) {
		this.manager = manager;
		this.connectionInfo = connectionInfo;
		this.retry = retry;
	}

	@Override
	public final void run() {
		// The font is loaded before the new ConnectionScreen is constructed.
		Fonts.BLOB.load();
		ScreenManager.clearCurrentScreen(manager);
		// currentScreen is assigned before showScreen, so the manager's field already names the
		// new screen when it is shown.
		manager.currentScreen = new ConnectionScreen(connectionInfo, retry);
		ScreenManager.showScreen(manager, manager.currentScreen);
		ChatOverlay.instance().setVisible(false);
	}
}
