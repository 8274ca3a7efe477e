/*
 * On any click, removes the given color picker window from its parent; the picker attaches this
 * listener to its backdrop.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RemoveOnClickListener
        extends ClickListener {

    private ColorPickerWindow dialog;

    RemoveOnClickListener(ColorPickerWindow dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        dialog.remove();
    }
}
