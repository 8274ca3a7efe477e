/*
 * Filters nick input: rejects newlines, and rejects any character once the text reaches 15. Each
 * accepted key posts a NickTextUpdater to the main thread, so nick is read after the character is
 * inserted.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;
import pw.mirivia.core.MainThread;

final class NickFilter implements TextFieldFilter {
	final DonateDialog dialog;

	NickFilter(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean acceptChar(TextField textField, char key) {
		if( textField.getText().length() >= 15 ) return false;
		if( key == '\n'  ) return false;
		MainThread.post( new NickTextUpdater( this, textField) );
		dialog.updatePrice();
		return true;
	}	

}
