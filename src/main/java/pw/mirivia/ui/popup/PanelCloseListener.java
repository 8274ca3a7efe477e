package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

/**
 * {@code PanelCloseListener} implements a listener that closes the popup when
 * its panel is clicked.
 */
final class PanelCloseListener extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Closes the popup when the panel is clicked.
        Game.ui().closeTopActor();
    }
}
