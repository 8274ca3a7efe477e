package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

/**
 * {@code LevelPopupCloseListener} implements a listener for level popup screen
 * close actor hit.
 */
final class LevelPopupCloseListener extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Any click on the backdrop glow closes the popup.
        Game.ui().closeTopActor();
    }
}
