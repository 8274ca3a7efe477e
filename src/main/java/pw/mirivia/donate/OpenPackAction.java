/*
 * Click handler for a category row: clears the saved search query so the catalog opens without
 * search matches, then shows that category.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.StickerCategory;

final class OpenPackAction implements Runnable {
	private StickerCategory pack;

	OpenPackAction(StickerCategory pack) {
		this.pack = pack;
	}

	@Override
	public void run() {
		Game.settings().setSearchQuery("");
		Game.screens().showCatalog(pack);
	}
}
