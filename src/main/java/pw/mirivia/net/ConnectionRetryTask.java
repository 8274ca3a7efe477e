package pw.mirivia.net;

import pw.mirivia.core.Game;

/** Second check, 3 s after the game socket dropped: tries once more if it is still closed. */
final class ConnectionRetryTask implements Runnable {

  @Override
  public final void run() {
    // Does nothing if the socket has reopened in the meantime.
    if (!Game.getConnection().isConnected()) {
      Game.getConnection().reconnect();
    }
  }
}
