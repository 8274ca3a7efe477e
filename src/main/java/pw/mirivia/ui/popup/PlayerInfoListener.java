/*
 * Click listener for one player entry. On hover it shows the status text with a "> " prefix on a
 * shared status bar button, and it puts back the plain text on exit. On click it opens a confirm
 * dialog that offers to copy the player's ID and name.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PlayerInfoListener extends ClickListener {

	/**
	 * Package-visible so that CopyPlayerInfoRunnable can read both fields and build the same
	 * copied text.
	 */
	final String playerId;
	final String playerName;

	private pw.mirivia.ui.widget.TextButton statusBar;
	private String statusText;


	PlayerInfoListener(String playerId, String playerName, pw.mirivia.ui.widget.TextButton statusBar, String statusText) {
		this.playerId = playerId;
		this.playerName = playerName;
		this.statusBar = statusBar;
		this.statusText = statusText;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Choosing yes runs CopyPlayerInfoRunnable with this listener, and cancel runs
		// CloseDialogRunnable to hide the prompt.
		pw.mirivia.core.Game.ui().showConfirmDialog(pw.mirivia.resource.Strings.COPY_TO_CLIPBOARD.get(), new StringBuilder("Player ID #").append(playerId).append(", name: ").append(playerName).toString(), pw.mirivia.resource.Strings.YES.get(), pw.mirivia.resource.Strings.CANCEL.get(), new CopyPlayerInfoRunnable(this), new CloseDialogRunnable(), new CopyDialogDismissHandler());
	}

	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		statusBar.setText(new StringBuilder("> ").append(statusText).toString());
	}

	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		statusBar.setText(this.statusText);
	}

}
