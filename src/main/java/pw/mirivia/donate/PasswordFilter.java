/*
 * Filters password input, rejecting newlines and over-long text, and posts a PasswordTextUpdater
 * so the dialog reads the text after insertion.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;
import pw.mirivia.core.MainThread;

final class PasswordFilter implements TextFieldFilter {
	final DonateDialog dialog;

	PasswordFilter(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean acceptChar(TextField textField, char key) {
		// The test is > 10, so a field holding 10 characters still accepts an eleventh.
		if( textField.getText().length() > 10 ) return false;
		if( key == '\n'  ) return false;
		MainThread.post( new PasswordTextUpdater( this, textField) );
		return true;
	}	

}
