package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Click listener without action for the window frame
final class SinkClickListener extends ClickListener {

    SinkClickListener() {
        // Does nothing
    }
    
    /**
     * The listener claims clicks on the frame, so they never reach the backdrop.
     */
    @Override public void clicked(InputEvent event, float x, float y) {
        // Does nothing
    }
}
