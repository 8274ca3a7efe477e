/*
 * Click listener that keeps a DonateDialog in a field named button; any click gives that dialog
 * stage's keyboard focus to passwordField.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Moves focus to a DonateDialog's password field when clicked.
 */
final class FieldFocusListener extends ClickListener {
	private DonateDialog button;

	FieldFocusListener(DonateDialog passwordBox) {
		this.button= passwordBox;
	}

	@Override
	public final void clicked(InputEvent actor, float x, float y) {
		 button.stage.setKeyboardFocus( button.passwordField );
	}


}
