package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs the dialog's fight callback, if any, on backdrop click.
 */
final class DismissListener
        extends ClickListener {
    private PvpChallengeWindow dialog;


    DismissListener(PvpChallengeWindow pDialog) {
        super();
        this.dialog = pDialog;
    }

    /**
     * Clicked.
     *
     * @param event the event
     * @param x     the x
     * @param y     the y
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // With no fight callback a backdrop click does nothing, so the dialog stays open.
        if (this.dialog.onFight!=null) {
            this.dialog.onFight.run();
        }
    }
}
