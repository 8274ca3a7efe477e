package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking the frame below the window does nothing; only the glow closes this dialog.
 */
final class ActiveFrameListener extends ClickListener {
    /**
     * The body is empty: the click is taken but changes nothing, so the dialog stays open.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
