package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.core.Game;

/**
 * Enter in the catalog's search field searches: the query is kept and the list is built again.
 */
final class SearchTextListener implements TextField.TextFieldListener {
	private CatalogScreen screen;

	SearchTextListener(CatalogScreen screen) {
		this.screen = screen;
	}

	@Override
	public void keyTyped(TextField textField, char c) {
		// Other keys only edit the field. Both CR and LF count as Enter, and the trimmed query is
		// stored before onShow rebuilds the list.
		if (c == '\r' || c == '\n') {
			Game.settings().setSearchQuery(textField.getText().trim());
			screen.onShow();
		}
	}
}
