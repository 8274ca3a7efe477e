/*
 * Handles the nickname dropdown button: each click posts an UpdateNickFieldAction to the main
 * thread, and that action reaches the panel through the field here.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.MainThread;

final class DropdownClickListener extends ClickListener {

    final ResultPanel panel;

    DropdownClickListener(ResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainThread.post(new UpdateNickFieldAction(this));
    }
}
