package pw.mirivia.core;

/** The client's link to the game server, as the screens ask it. */
public final class Client {

  /** No game socket is open. */
  public boolean isOffline() {
    return !Game.getConnection().isConnected();
  }
}
