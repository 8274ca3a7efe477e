/*
 * Click action for the sticker section; opens the sticker set list with a callback that passes the
 * choice back.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;

final class StickerSetPicker implements Runnable {
	final DonateDialog dialog;

	StickerSetPicker(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
	    Game.ui().showStickerSets( new StickerSetCallback(this) );		
	}
	
}
