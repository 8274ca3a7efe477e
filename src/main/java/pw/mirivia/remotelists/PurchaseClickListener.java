package pw.mirivia.remotelists;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.widget.TextButton;

/**
 * Shows a balance pack's buy button pressed while it is held; the click itself buys through the
 * card's PackSelectListener.
 */
final class PurchaseClickListener extends ClickListener {
    private TextButton button;

    PurchaseClickListener(TextButton button) {
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
        button.setSelected(true);
        // Selected before the base handling runs, so the button shows pressed from the moment the
        // touch is taken.
        return super.touchDown(event, x, y, pointer, mouseButton);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
        super.touchUp(event, x, y, pointer, mouseButton);
        // Cleared after the base class ends the press, whether or not the touch ends over the
        // button.
        button.setSelected(false);
    }
}
