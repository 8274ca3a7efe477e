package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

/**
 * Refills the nick field later through the nick input's queue instead of during the click itself.
 */
final class DropdownClickListener extends ClickListener {

    final ResultPanel panel;

    DropdownClickListener(ResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Game.getPopups().getNickInput().runLater(new UpdateNickFieldAction(this));
    }
}
