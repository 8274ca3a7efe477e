package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.resource.Strings;

/** Last check, 5 s after the game socket dropped: a socket still closed is reported as closed. */
final class ConnectionFallbackTask implements Runnable {

  @Override
  public final void run() {
    ConnectionScreen screen = Game.getConnection().getConnectionScreen();
    // Without a connection screen, a closed socket is not reported.
    if (!Game.getConnection().isConnected() && screen != null) {
      screen.showMessage(Strings.CONNECTION_CLOSED.getText(), false);
    }
  }
}
