/*
 * Click listener for the nick section; a click anywhere on the box gives keyboard focus to the
 * dialog's nick field through its stage.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NickClickListener extends ClickListener {
	private DonateDialog dialog;

	NickClickListener(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void clicked(InputEvent actor, float x, float y) {
		dialog.stage.setKeyboardFocus( dialog.nickField );		
	}

}
