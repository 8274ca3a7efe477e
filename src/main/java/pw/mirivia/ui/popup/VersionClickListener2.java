package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

/**
 * Version label click; shows version information.
 */
final class VersionClickListener2 extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Game.ui().showVersionDialog();
    }
}
