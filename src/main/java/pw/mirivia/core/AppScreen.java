package pw.mirivia.core;

/**
 * A screen the game shows: the screen manager builds it with {@link #initUi()}, then renders,
 * resizes, pauses and disposes it.
 */
public interface AppScreen {

  /**
   * Called by the screen manager before any render of this screen.
   */
  void initUi();

  void render(float delta);

  void resize(int width, int height);

  void pause();

  void dispose();
}
