package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Click listener without action for the window body
final class BlankClickListener extends ClickListener {

    BlankClickListener() {
        // Does nothing
    }
    
    /**
     * The listener claims clicks on the window body, so they never reach the backdrop.
     */
    @Override public void clicked(InputEvent event, float x, float y) {
        // Does nothing
    }
}
