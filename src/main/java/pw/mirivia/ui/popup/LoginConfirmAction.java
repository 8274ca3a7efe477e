package pw.mirivia.ui.popup;

import pw.mirivia.core.MainThread;
import pw.mirivia.listeners.LoginTask;

/**
 * OK in the login window: the window closes and the login runs with what was typed; the answer
 * (success, or the refusal's message) comes in a dialog of its own.
 */
final class LoginConfirmAction implements Runnable {
  private final LoginWindow window;

  LoginConfirmAction(LoginWindow window) {
    this.window = window;
  }

  @Override
  public void run() {
    window.remove();
    // Both texts are read when OK is clicked, after the window is removed, and are passed on
    // unchecked even when empty.
    MainThread.post(new LoginTask(window.idField.getText(), window.passwordField.getText()));
  }
}
