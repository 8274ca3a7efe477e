/*
 * Sets an image actor's region to a sticker set's icon, looked up by icon name in the skin
 * textures; StickerSetsPage installs it as an icon's loader.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.ImageActor;

// Loads sticker icons
final class StickerIconLoader implements Runnable {


    StickerIconLoader(ImageActor image, StickerSet sticker) {
        this.image = image;
        this.sticker = sticker;
    }
    
    @Override
    public void run() {
        image.setRegion(Game.getSkinTextures().getStickerIcon(sticker.getIconName(), true));
    }
    private ImageActor image;
    private StickerSet sticker;
}
