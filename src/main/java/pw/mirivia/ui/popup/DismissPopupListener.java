/*
 * Removes the sticker popup on any click; StickerPopup attaches it to the black full-screen layer
 * behind its window.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Dismisses the popup
final class DismissPopupListener extends ClickListener {

    DismissPopupListener(StickerPopup sp) {
        popup = sp;
    }
    
    @Override public void clicked(InputEvent event, float x, float y) {
        popup.remove();
    }
    
    private StickerPopup popup;
}
