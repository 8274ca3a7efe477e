package pw.mirivia.listeners;

/**
 * Posted by the main menu while the player has not answered the EULA yet: asks once per menu.
 */
final class NewUserConsentTask implements Runnable {
  private final MainMenuScreen menu;

  NewUserConsentTask(MainMenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void run() {
    if (!menu.consentShown) {
      // Marked before the dialog shows, so a second post while it is up asks nothing.
      menu.consentShown = true;
      MainMenuScreen.showEula(menu);
    }
  }
}
