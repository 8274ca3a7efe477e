package pw.mirivia.listeners;

import pw.mirivia.core.Services;
import pw.mirivia.resource.TextureAsset;

/**
 * Yes in the log-out dialog: the stored credentials and the account's state are dropped, and the
 * menu shows the key off again, without the ID and the name.
 */
final class LogoutYesListener implements Runnable {
  private final LogoutTask task;

  LogoutYesListener(LogoutTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    Services.ui().hidePrompt();
    Services.settings().setUserId("");
    Services.settings().setPassword("");
    // The credentials are cleared before the account is reset.
    Services.account().reset();
    MainMenuScreen menu = task.launcher.menu;
    // Only these four widgets change; the rest of the open menu stays as it is.
    menu.keyToggle.setRegion(TextureAsset.KEY_OFF.getRegion());
    menu.idLabel.setVisible(false);
    menu.counterLabel.setVisible(false);
    menu.loginNameLabel.setVisible(false);
  }
}
