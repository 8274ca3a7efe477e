/*
 * Click listener on the version label; each click asks the UI to show the version dialog.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

final class VersionClickListener extends ClickListener {
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Game.ui().showVersionDialog();
    }
}
