/*
 * Receives the chosen sticker set, stores it on the dialog and calls build again so the sticker
 * section shows it.
 */
package pw.mirivia.donate;

import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.ui.popup.StickerCallback;

final class StickerSetCallback implements StickerCallback {
	private StickerSetPicker picker;

	StickerSetCallback(StickerSetPicker dialog) {
		this.picker = dialog;
	}

	@Override
	public final void onSelect(StickerSet set) {
		picker.dialog.stickerSet = set;
		picker.dialog.build();	
	}

}
