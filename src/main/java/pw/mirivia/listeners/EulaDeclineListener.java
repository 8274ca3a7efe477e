package pw.mirivia.listeners;

/**
 * Decline in the EULA dialog: the game can't be used without it, so the dialog is asked again.
 */
final class EulaDeclineListener implements Runnable {
  private final MainMenuScreen menu;

  EulaDeclineListener(MainMenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void run() {
    // Shown again at once, so declining never closes the dialog for good.
    MainMenuScreen.showEula(menu);
  }
}
