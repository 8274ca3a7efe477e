/*
 * Back button action for ResultScreen. After refreshing the screens it checks cases in order: skin
 * test restarts the skin test, and a PVP match exits the battle. Otherwise the session's match
 * starts, or the lobby opens when multiplayer needs a restart.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.listeners.ConnectionScreen;

final class StartGameAction implements Runnable {

    private ConnectionScreen connection;

    StartGameAction(ConnectionScreen connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        Game.screens().refresh();

        if (Game.getSettings().isSkinTest()) {
            Game.getScreens().clearSkinTest();
            Game.getScreens().startSkinTest();
            return;
        }

        if (connection.getMatch().getMode().getId().equals("PVP")) {
            Game.getScreens().exitBattle();
            return;
        }

        if (Game.getSettings().isMultiplayer()) {
            if (Game.getSettings().isRestartRequired()) {
                Game.getScreens().openLobby();
            }
            // The flag is read again after openLobby, so startMatch also runs if openLobby has
            // cleared it.
            if (!Game.getSettings().isRestartRequired()) {
                Game.getScreens().startMatch(connection.getMatch());
            }
        }
        if (!Game.getSettings().isMultiplayer()) {
            Game.getScreens().startMatch(connection.getMatch());
        }
    }
}
