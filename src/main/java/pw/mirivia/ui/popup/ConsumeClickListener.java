package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Blocks click events from propagating to the backdrop listener.
 */
final class ConsumeClickListener
        extends ClickListener {

    /**
     * Clicked.
     *
     * @param event the event
     * @param x     the x
     * @param y     the y
     */
    @Override
    public final void clicked(InputEvent event,
                              float x,
                              float y) {
    }
}
