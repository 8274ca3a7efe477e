package pw.mirivia.core;

/** The client's link to the game server, as the screens ask it. */
public final class Client {

  /** The game's servers could not be listed (the site is out of reach). */
  public boolean isOffline() {
    // True whenever the server list is empty, whatever left it empty.
    return Game.servers().getServers().size == 0;
  }
}
