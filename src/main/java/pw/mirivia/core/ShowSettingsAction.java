package pw.mirivia.core;

import pw.mirivia.ui.popup.SettingsWindow;

/** Builds the settings window and shows it; the game counts as paused while it is open. */
final class ShowSettingsAction implements Runnable {

  private final OverlayManager manager;

  ShowSettingsAction(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Hidden first, so repeated clicks replace the open settings window instead of adding another.
    manager.hideSettings();
    manager.settingsWindow = new SettingsWindow();
    manager.stage.addActor(manager.settingsWindow);
    manager.paused = true;
  }
}
