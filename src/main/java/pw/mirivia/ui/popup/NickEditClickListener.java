/*
 * Click listener for the nickname dropdown. Each click queues a NickUpdateAction through
 * MainThread.execute, and that action reads the screen kept here.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.MainThread;

final class NickEditClickListener extends ClickListener {

    final ResultScreen screen;

    NickEditClickListener(ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainThread.execute(new NickUpdateAction(this));
    }
}
