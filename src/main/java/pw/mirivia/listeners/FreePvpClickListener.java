package pw.mirivia.listeners;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import pw.mirivia.core.Game;
import pw.mirivia.net.PlayerEntry;
import pw.mirivia.resource.Strings;

/**
 * Click listener offering a free PvP match with a listed player.
 */
final class FreePvpClickListener extends ClickListener {
    /**
     * Kept so the confirm action, which receives this listener, can reach the owning screen and
     * the chosen player.
     */
    final PvpMenuScreen screen;
    final PlayerEntry player;
    
    FreePvpClickListener(PvpMenuScreen screen, PlayerEntry entry) {
	this.screen = screen;
	this.player = entry;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	// left mouse button
	if (button == 0) {
	    // Do nothing, if you press on the entry of the current player
	    if (Game.getSession().getDonId().equals(String.valueOf(player.getDonId()))) {
		// The session id is compared as a string, so the entry's numeric id is converted before
		// equals.
		return false;
	    }

	    DeclineFreePvpAction declineFreePvpAction = new DeclineFreePvpAction();
	    PvpMatchConfirmAction pvpMatchConfirmAction = new PvpMatchConfirmAction(this);

	    Game.ui().showConfirmDialog(Strings.PVP_SIMPLE_MATCH.getText(), Strings.PVP_DO_YOU_WANT_FREE_PVP.getText(), Strings.YES.getText(),
		    Strings.NO.getText(), pvpMatchConfirmAction, declineFreePvpAction, null);
	}
	// Always false, so the click is never reported as handled.
	return false;
    }
}
