package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * OK in the registration window: the window closes and the account is registered with what was
 * typed and this device's details (as the first-run request sends them); the answer comes in a
 * dialog of its own.
 */
final class RegisterConfirmAction implements Runnable {
  private final RegistrationWindow window;

  RegisterConfirmAction(RegistrationWindow window) {
    this.window = window;
  }

  @Override
  public void run() {
    // Removing first takes the window off screen before registering; its fields still hold the
    // typed text afterwards.
    window.remove();
    Game.getAccount().register(window.nameField.getText(), window.loginField.getText(), window.passwordField.getText(),
        Game.getDeviceInfo().getAccountId(), Game.getDeviceInfo().getMacAddress());
  }
}
