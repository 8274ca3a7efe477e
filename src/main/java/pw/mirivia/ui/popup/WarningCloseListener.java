/*
 * Click listener that WarningPopup attaches to its backdrop. A click runs the owner's closeAction,
 * which is read at click time, and does nothing when it is null.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class WarningCloseListener extends ClickListener {
    private WarningPopup owner;

    WarningCloseListener(WarningPopup owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.closeAction != null) {
            owner.closeAction.run();
        }
    }
}
