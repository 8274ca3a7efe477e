package pw.mirivia.core;

import pw.mirivia.ui.popup.SettingsWindow;

/** Builds the settings window and shows it; the game counts as paused while it is open. */
final class RestartAction implements Runnable {

  private final OverlayManager manager;

  RestartAction(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.hideSettings();
    manager.settingsWindow = new SettingsWindow();
    manager.stage.addActor(manager.settingsWindow);
    manager.paused = true;
  }
}
