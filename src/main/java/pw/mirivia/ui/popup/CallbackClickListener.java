/*
 * Click listener that runs the owning PvpSellDialog's closeCallback when clicked and does nothing
 * if that callback is null; the dialog attaches it to its darkened backdrop.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CallbackClickListener extends ClickListener {
    private PvpSellDialog dialog;

    CallbackClickListener(PvpSellDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (dialog.closeCallback != null) {
            dialog.closeCallback.run();
        }
    }
}
