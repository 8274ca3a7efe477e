/*
 * Click listener that closes the game UI's top actor; LevelKillsPopup attaches it to its body
 * panel, so tapping the panel dismisses it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

final class ClosePopupPanelListener extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Game.ui().closeTopActor();
    }
}
