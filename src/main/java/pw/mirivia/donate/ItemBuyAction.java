/*
 * Click handler for a catalog row: opens the sticker popup for its set, along with the buy or
 * purchased button built for that row.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.ui.widget.ImageActor;

final class ItemBuyAction implements Runnable {
	private StickerSet item;
	private ImageActor button;

	ItemBuyAction(StickerSet item, ImageActor button) {
		this.item = item;
		this.button = button;
	}

	@Override
	public void run() {
		Game.ui().showStickerPopup(item, button);
	}
}
