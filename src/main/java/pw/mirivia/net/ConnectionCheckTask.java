package pw.mirivia.net;

import pw.mirivia.core.Game;

/** First check, 1 s after the game socket dropped: opens it again if it is still closed. */
final class ConnectionCheckTask implements Runnable {

  @Override
  public final void run() {
    // Does nothing if the socket has reopened in the meantime.
    if (!Game.getConnection().isConnected()) {
      Game.getConnection().reconnect();
    }
  }
}
