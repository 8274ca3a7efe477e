package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.StickerSet;

/**
 * The buy button of a sticker set: closes the set's popup and buys the set.
 */
final class ItemPurchaseListener implements Runnable {
	private StickerSet item;

	ItemPurchaseListener(StickerSet item) {
		this.item = item;
	}

	@Override
	public void run() {
		// The popup closes before the purchase starts, whatever the purchase's outcome.
		Game.ui().hideStickerPopup();
		Game.getAccount().buyStickerSet(item);
	}
}
