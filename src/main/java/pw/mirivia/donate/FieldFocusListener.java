package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Moves focus to a PasswordDialog's password box when clicked.
 */
final class FieldFocusListener extends ClickListener {
	private PasswordDialog button;

	FieldFocusListener(PasswordDialog passwordBox) {
		this.button= passwordBox;
	}

	@Override
	public final void clicked(InputEvent actor, float x, float y) {
		 button.stage.focus( button.passwordBox );
	}


}
