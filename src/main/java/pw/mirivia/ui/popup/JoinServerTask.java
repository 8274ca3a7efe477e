package pw.mirivia.ui.popup;

import com.badlogic.gdx.c.a.b.ServerInfo;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

/**
 * Connects to the daily quest's server of the server list, or shows an error popup when none is found
 * there.
 */
final class JoinServerTask implements Runnable {
    @Override
    public void run() {
        ServerInfo server = Game.servers().getServerByName(Game.servers().getCurrentMessage());
        if(server != null) {

            // Disconnects first, so the old connection is not reopened during
            // the switch.
            Game.getConnection().disconnect();
            Game.ui().hideDailyQuestAvailable();
            Game.navigator().play(server);
            Game.getSession().setServer(server);
            MainThread.post(Game.ui()::showDailyQuestActive);
        } else {
            // Null from the list means there is no server to join.
            Game.ui().showAlertWithAction("Error reading the serverslist!", new ServerListErrorTask());
        }
    }
}
