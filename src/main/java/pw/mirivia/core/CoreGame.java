package pw.mirivia.core;

/**
 * The game hub under its other name: the same object as {@link Game#getInstance()}.
 */
public final class CoreGame {

  public static Game getInstance() {
    return Game.getInstance();
  }
}
