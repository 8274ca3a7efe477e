/*
 * Acts on a click on the sticker popup's title only when the popup has no sticker set and remote
 * lists allow editing; then it removes the popup and notifies the screens.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

// Handles clicks on the popup title
final class ConfirmPopupListener extends ClickListener {
    
    ConfirmPopupListener(StickerPopup sp) {
        popup = sp;
    }
    
    @Override public void clicked(InputEvent event, float x, float y) {
        if (popup.sticker == null && Game.getRemoteLists().canEditStickers()) {
            popup.remove();
            Game.getScreens().onConfirmSticker();
        }
    }

    private StickerPopup popup;
}
