/*
 * Passes the chosen sticker set to the page's callback and only then removes the page, so the
 * callback runs while the page is still attached.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.remotelists.StickerSet;

// Selects a sticker set
final class StickerSelectAction implements Runnable {

    StickerSelectAction(StickerSetsPage page, StickerSet sticker) {
        this.page = page;
        this.sticker = sticker;
    }
    
    @Override
    public void run() {
        page.callback.onSelect(sticker);
        page.remove();
    }
    
    private StickerSetsPage page;
    private StickerSet sticker;
}
