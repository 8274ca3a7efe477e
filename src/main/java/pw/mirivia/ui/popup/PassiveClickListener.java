package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Click listener without action for sticker icons
final class PassiveClickListener extends ClickListener {
    
    PassiveClickListener() {
        // Does nothing
    }
    
    /**
     * The listener claims clicks on preview icons, so they neither select anything nor close the
     * popup.
     */
    @Override public void clicked(InputEvent event, float x, float y) {
        // Does nothing
    }
}
