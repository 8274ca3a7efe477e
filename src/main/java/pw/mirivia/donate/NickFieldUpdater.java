/*
 * Posted by NickFieldFilter to run after a character is inserted. Stores the field's current text,
 * passed through SkinUpgradeScreen.filterNick, as the screen's nick.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickFieldUpdater implements Runnable {
	
	private NickFieldFilter filter;
	private TextField field;

	NickFieldUpdater(NickFieldFilter filter, TextField field) {
		this.filter = filter;
		this.field = field;
	}

	@Override
	public void run() {
		filter.screen.nick = SkinUpgradeScreen.filterNick(field.getText());
	}
}
