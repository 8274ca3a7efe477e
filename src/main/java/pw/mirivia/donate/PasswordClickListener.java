/*
 * Click listener for the password section; a click anywhere on the box gives keyboard focus to the
 * dialog's password field through its stage.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PasswordClickListener extends ClickListener {
	private DonateDialog dialog;

	PasswordClickListener(DonateDialog donateDialog) {
		this.dialog = donateDialog;
	}

	@Override
	public final void clicked(InputEvent actor, float x, float y) {
		this.dialog.stage.setKeyboardFocus( this.dialog.passwordField );
		
	}

}
