/*
 * Click action for the result panel's back button, chosen by mode. In skin test mode it closes and
 * reopens the skin test. On a PVP session it leaves the match. Otherwise it joins the connection
 * screen's session, first cancelling the match if the player is in one and spectating.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.listeners.ConnectionScreen;

final class PlayButtonAction implements Runnable {

    private ConnectionScreen session;

    PlayButtonAction(ConnectionScreen session) {
        this.session = session;
    }

    @Override
    public final void run() {
        if (Game.getSettings().isSkinTest()) {
            Game.getScreens().closeSkinTest();
            Game.getScreens().openSkinTest();
        } else {
            if (session.getSession().getMode().getId().equals("PVP")) {
                Game.getScreens().leaveMatch();
            } else {
                if (Game.getSettings().isInMatch()) {
                    if (Game.getSettings().isSpectating()) {
                        Game.getScreens().cancelMatch();
                    }
                    // Spectating is read again instead of using else, so a cancelMatch that clears
                    // the flag lets the join run in the same call.
                    if (!Game.getSettings().isSpectating()) {
                        Game.getScreens().joinMatch(session.getSession());
                    }
                }
                // isInMatch is read again after the branch above may have changed it; when not in
                // a match, the session is joined directly.
                if (!Game.getSettings().isInMatch()) {
                    Game.getScreens().joinMatch(session.getSession());
                }
            }
        }
    }
}
