/*
 * Runnable that brings back the ScreenManager's current screen and resumes the HUD session, or
 * drops the connection and shows the start screen when there is no current screen.
 */
package pw.mirivia.core;

import pw.mirivia.cell.PlayerCell;
import pw.mirivia.net.GameConnection;
import pw.mirivia.ui.chat.ChatOverlay;
import pw.mirivia.chat.GameHud;

final class ResumeTask implements Runnable {
	private ScreenManager manager;
	private boolean reset;

	ResumeTask(ScreenManager manager, boolean reset) {
		this.manager = manager;
		this.reset = reset;
	}

	@Override
	public final void run() {
		if (manager.currentScreen != null) {
			// With reset, all connections are stopped; otherwise a reconnect runs only when
			// PlayerCell reports zero frames.
			if (reset) {
				Game.getConnection();
				GameConnection.stopAll();
			} else if (PlayerCell.getFrameCount() == 0) {
				Game.getConnection().reconnect();
			}
			ScreenManager.clearCurrentScreen(manager);
			ScreenManager.showScreen(manager, manager.currentScreen);
			ChatOverlay.instance().setVisible(false);
			GameHud session = Game.getConnection().getSession();
			if (session != null) {
				session.resume();
			}
		} else {
			// There is no screen to return to, so the connection is dropped before showStart.
			Game.getConnection().disconnect();
			manager.showStart();
		}
	}
}
