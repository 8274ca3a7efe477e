package pw.mirivia.donate;

import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.ui.widget.ImageActor;

/**
 * Puts a sticker set's cover on its catalog row when the row is first drawn.
 */
final class ItemCoverListener implements Runnable {
	private ImageActor image;
	private StickerSet item;

	ItemCoverListener(ImageActor image, StickerSet item) {
		this.image = image;
		this.item = item;
	}

	@Override
	public void run() {
		// The cover is read from the set when this runs, not when the row is built.
		image.setRegion(item.getCover());
	}
}
