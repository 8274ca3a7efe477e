package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Consumes clicks so they do not reach actors behind the window.
 */
final class GlowClickListener extends ClickListener {

    public GlowClickListener() {
    }

    /**
     * The empty body still makes the glow consume clicks instead of passing them through.
     */
    @Override
    public void clicked(InputEvent event, float x,
            float y) {
    }

}
