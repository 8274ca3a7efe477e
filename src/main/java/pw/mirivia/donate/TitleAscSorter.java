package pw.mirivia.donate;

import java.util.Comparator;
import pw.mirivia.remotelists.StickerSet;

/**
 * Orders sticker sets by title, A to Z.
 */
final class TitleAscSorter implements Comparator<StickerSet> {
	@Override
	public int compare(StickerSet a, StickerSet b) {
		// Case is ignored, so "apple" and "Apple" compare equal.
		return a.getTitle().compareToIgnoreCase(b.getTitle());
	}
}
