package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * {@code BlockingClickListener} implements a blocking listener on no-op button
 * hit.
 */
final class BlockingClickListener extends ClickListener {

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        // Intentionally empty so the click is handled here without triggering a close.
        return;
    }
}
