/*
 * Rejects every character once the search field holds 20, so typed queries stop at 20 characters.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class SearchLengthFilter implements TextField.TextFieldFilter {

	@Override
	public boolean acceptChar(TextField textField, char c) {
		if (textField.getText().length() >= 20)
			return false;
		return true;
	}

}
