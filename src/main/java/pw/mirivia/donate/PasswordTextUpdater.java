/*
 * Runs after PasswordFilter accepts a character: stores the cleaned text as the dialog's password,
 * updates the password check and reprices.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class PasswordTextUpdater implements Runnable{
	private TextField field;
	private PasswordFilter filter;

	PasswordTextUpdater(PasswordFilter passwordFilter, TextField textField) {
		this.filter = passwordFilter;
		this.field = textField;
	}

	@Override
	public final void run() {
		filter.dialog.password = DonateDialog.cleanPassword( field.getText() );
		if( filter.dialog.password != null &&  filter.dialog.password.length() > 0){
			filter.dialog.passwordCheck.setVisible( true );
		} else if( filter.dialog.existingSkin != null && filter.dialog.existingSkin.hasPassword() ) {
			filter.dialog.passwordCheck.setVisible( true );
		} else {
			filter.dialog.passwordCheck.setVisible( false );
		}
		filter.dialog.updatePrice();
	}

}
