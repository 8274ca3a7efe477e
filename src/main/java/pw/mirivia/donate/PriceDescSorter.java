package pw.mirivia.donate;

import java.util.Comparator;
import pw.mirivia.remotelists.StickerSet;

/**
 * Orders sticker sets by price, dearest first.
 */
final class PriceDescSorter implements Comparator<StickerSet> {
	@Override
	public int compare(StickerSet a, StickerSet b) {
		// Example: prices 50 and 120 give 70, so the 120 set comes first.
		return b.getPrice() - a.getPrice();
	}
}
