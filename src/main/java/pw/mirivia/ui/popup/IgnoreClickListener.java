/*
 * Click listener with an empty handler; LevelKillsPopup attaches it to its footer, so a footer
 * click runs nothing of its own.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class IgnoreClickListener extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
