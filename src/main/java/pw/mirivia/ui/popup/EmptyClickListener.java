package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * {@code EmptyClickListener} implements an empty click listener.
 */
final class EmptyClickListener extends ClickListener {

    /**
     * Handles the click while doing nothing.
     */
    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
    }
}
