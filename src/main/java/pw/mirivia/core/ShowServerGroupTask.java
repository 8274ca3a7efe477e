package pw.mirivia.core;

import pw.mirivia.listeners.GameServerScreen;

/**
 * Shows the servers of one game mode, from the top of the list.
 */
final class ShowServerGroupTask implements Runnable {
	private SaveManager manager;
	private com.badlogic.gdx.c.a.b.e group;

	ShowServerGroupTask(SaveManager manager, com.badlogic.gdx.c.a.b.e group) {
		this.manager = manager;
		this.group = group;
	}

	@Override
	public final void run() {
		SaveManager.showScreen(manager, new GameServerScreen(group, true));
	}
}
