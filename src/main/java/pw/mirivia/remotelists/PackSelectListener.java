package pw.mirivia.remotelists;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.Game;

/**
 * A click on a balance pack's card buys the pack (on the desktop the payment page is offered).
 */
final class PackSelectListener extends ClickListener {
    private BalancePack pack;

    PackSelectListener(BalancePack pack) {
        this.pack = pack;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Each click calls buyPoints again with this card's pack, whatever became of an earlier
        // purchase.
        Game.getAccount().buyPoints(pack);
    }
}
