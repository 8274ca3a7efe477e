package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * {@code ConfirmClickListener} implements a listener that runs the dialog's
 * confirm task when the glow behind the panel is hit.
 */
final class ConfirmClickListener extends ClickListener {

    /**
     * Owning {@code StakeDialog} instance.
     *
     */
    private StakeDialog dialog;

    /**
     * Initializes a new {@code ConfirmClickListener} instance.
     *
     * @param dialog
     */
    ConfirmClickListener(StakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        // A null confirm task makes glow clicks do nothing.
        if (this.dialog.confirmAction != null) {
            this.dialog.confirmAction.run();
        }
    }
}
