/*
 * Sets an image actor's region to a sticker's texture when run; StickerPopup installs it as each
 * icon's loader.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.remotelists.Sticker;
import pw.mirivia.ui.widget.ImageActor;

// Applies sticker icon
final class ApplyStickerIcon implements Runnable {


    ApplyStickerIcon(ImageActor image, Sticker sticker) {
        this.image = image;
        this.sticker = sticker;
    }
    
    @Override
    public void run() {
        image.setRegion(sticker.getTexture());
    }
    private ImageActor image;
    private Sticker sticker;
}
