package pw.mirivia.ui.popup;

import com.badlogic.gdx.c.a.b.l;

import pw.mirivia.core.Game;

/**
 * Connects to the server selected in the server list, or shows an error popup when none is found
 * there.
 */
final class JoinServerTask implements Runnable {
    @Override
    public void run() {
        l server = Game.getServerList().getServer(Game.getServerList().getSelectedIndex());
        if(server != null) {

            // Disconnects and clears reconnect first, so the old connection is not reopened during
            // the switch.
            Game.getNetwork().disconnect();
            Game.getNetwork().setReconnect(false);
            Game.getNetwork().connect(server.a(), Game.getNetwork().getPort(server.a()));
            Game.getSession().setServer(server);
        } else {
            // Null from the list means there is no server to join.
            Game.getPopups().showAlertWithAction("Error reading the serverslist!", new ServerListErrorTask());
        }
    }
}
