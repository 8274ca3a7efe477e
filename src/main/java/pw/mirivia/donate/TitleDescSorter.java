package pw.mirivia.donate;

import java.util.Comparator;
import pw.mirivia.remotelists.StickerSet;

/**
 * Orders sticker sets by title, Z to A.
 */
final class TitleDescSorter implements Comparator<StickerSet> {
	@Override
	public int compare(StickerSet a, StickerSet b) {
		// Arguments swapped against TitleAscSorter; case is still ignored.
		return b.getTitle().compareToIgnoreCase(a.getTitle());
	}
}
