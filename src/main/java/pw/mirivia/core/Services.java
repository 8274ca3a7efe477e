package pw.mirivia.core;

/**
 * Another way in to the game's services; each accessor returns the same object as the one of
 * {@link Game} with that name.
 */
public final class Services {

  public static Settings settings() {
    return Game.settings();
  }

  public static DisplayHelper display() {
    return Game.display();
  }

  public static SaveManager screens() {
    return Game.screens();
  }
}
