package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Consumes clicks on the title so they do not reach actors behind it.
 */
final class TitleClickListener extends ClickListener {

    public TitleClickListener() {
    }

    /**
     * The empty body still makes the title consume clicks so they do not reach the actors behind
     * it.
     */
    @Override
    public void clicked(InputEvent event, float x,
            float y) {
    }

}
