/*
 * Receives the set picked on a StickerSetsPage, before that page removes itself.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.remotelists.StickerSet;

// Page callback
public interface StickerCallback {
    void onSelect(StickerSet stickerSet);
}
