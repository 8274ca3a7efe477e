/*
 * Caps the nickname field at 15 characters and rejects newlines. For an accepted character it
 * posts NickFieldUpdater, because the field inserts the character only after the filter returns,
 * and then refreshes the price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.core.MainThread;

final class NickFieldFilter implements TextField.TextFieldFilter {
	
	final SkinUpgradeScreen screen;
	
	NickFieldFilter(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean acceptChar(TextField textField, char c) {
		if (textField.getText().length() >= 15) return false;
		if (c == '\n') return false;
		
		MainThread.post(new NickFieldUpdater(this, textField));
		
		screen.updatePrice();
		return true;
	}

}
