/*
 * Builds "Player ID #<id>, name: <name>" from the given PlayerInfoListener's fields, puts it on
 * the system clipboard, and then hides the prompt.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

final class CopyPlayerInfoRunnable implements Runnable {

	private PlayerInfoListener listener;

	CopyPlayerInfoRunnable(PlayerInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		Gdx.app.getClipboard().setContents(new StringBuilder("Player ID #").append(listener.playerId).append(", name: ").append(listener.playerName).toString());
		pw.mirivia.core.Game.ui().hidePrompt();
	}
}
