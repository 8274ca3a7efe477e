package pw.mirivia.donate;

import java.util.Comparator;
import pw.mirivia.remotelists.StickerSet;

/**
 * Orders sticker sets by price, cheapest first.
 */
final class PriceAscSorter implements Comparator<StickerSet> {
	@Override
	public int compare(StickerSet a, StickerSet b) {
		// Example: prices 50 and 120 give -70, so the 50 set comes first.
		return a.getPrice() - b.getPrice();
	}
}
