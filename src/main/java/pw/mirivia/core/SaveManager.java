package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

/**
 * The screen manager: shows one screen at a time, and keeps the game screen that
 * {@code ResumeTask} returns to while other screens are shown over it.
 */
public final class SaveManager {

  /** The game screen to return to; null when no game is going on. */
  AppScreen currentScreen;
  private AppScreen shown;

  /**
   * Shows the screen and builds its UI. The screen shown before is disposed, unless it is the
   * game screen kept to return to.
   */
  static void showScreen(SaveManager manager, AppScreen screen) {
    if (manager.shown != null && manager.shown != screen && manager.shown != manager.currentScreen) {
      manager.shown.dispose();
    }
    manager.shown = screen;
    screen.initUi();
    screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
  }

  /** Takes the shown screen down and disposes it. */
  static void clearCurrentScreen(SaveManager manager) {
    if (manager.shown != null) {
      manager.shown.dispose();
      manager.shown = null;
    }
  }

  /** Shows the start screen. */
  public void showStart() {
    // The main menu (listeners/MainMenuScreen) is shown here once it is in the build:
    // showScreen(this, new MainMenuScreen());
  }

  /** Builds the shown screen's UI again; the main menu calls it once the game is ready. */
  public static void init() {
    final SaveManager manager = Game.screens();
    if (manager.shown != null) {
      manager.shown.initUi();
    }
  }

  /** The screen shown now. */
  public AppScreen getCurrent() {
    return shown;
  }

  void render(float delta) {
    if (shown != null) {
      shown.render(delta);
    }
  }

  void resize(int width, int height) {
    if (shown != null) {
      shown.resize(width, height);
    }
  }

  void pause() {
    if (shown != null) {
      shown.pause();
    }
  }

  void dispose() {
    if (currentScreen != null && currentScreen != shown) {
      currentScreen.dispose();
    }
    clearCurrentScreen(this);
  }
}
