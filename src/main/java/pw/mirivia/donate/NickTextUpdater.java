/*
 * Runs on the main thread after NickFilter accepts a character and stores the cleaned field text
 * as the dialog's nick.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickTextUpdater implements Runnable {
	private NickFilter filter;
	private TextField field;

	NickTextUpdater(NickFilter nickFilter, TextField textField) {
		this.filter = nickFilter;
		this.field = textField;
	}

	@Override
	public final void run() {
		filter.dialog.nick = DonateDialog.cleanNick( field.getText() );
	}

}
