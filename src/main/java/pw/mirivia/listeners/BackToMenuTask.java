package pw.mirivia.listeners;

/**
 * Runnable for the back button of the list of game modes; delegates to the screen's onGameReady,
 * which navigates back.
 */
final class BackToMenuTask implements Runnable {
  private final ServerSelectScreen screen;

  BackToMenuTask(ServerSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.onGameReady();
  }
}
