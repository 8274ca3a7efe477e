package pw.mirivia.core;

import pw.mirivia.donate.Prices;
import pw.mirivia.servers.GameServerList;

/**
 * Another way in to the game's services; each accessor returns the same object as the one of
 * {@link Game} with that name.
 */
public final class Services {

  /**
   * Each call goes to Game anew and nothing is cached here, so a service that Game replaces is
   * seen at once.
   */
  public static Settings settings() {
    return Game.settings();
  }

  public static DisplayHelper display() {
    return Game.display();
  }

  public static ScreenManager screens() {
    return Game.screens();
  }

  /**
   * Returns the same object as Game.servers(); Session reads its version code from there as well.
   */
  public static GameServerList serverConfig() {
    return Game.servers();
  }

  /** The shop, as the main menu's sale badge asks it. */
  public static Prices shop() {
    return Game.getPrices();
  }

  public static PlatformBridge bridge() {
    return Game.bridge();
  }

  // ---- the whole tree (integration) ----

  public static OverlayManager ui() {
    return Game.ui();
  }

  public static pw.mirivia.net.UserAccount account() {
    return Game.getAccount();
  }

  public static Session session() {
    return Game.getSession();
  }

  /** The ratings and statistics from the site (the top donators among them). */
  public static pw.mirivia.net2.RatingService getRatings() {
    return Game.getRatings();
  }
}
