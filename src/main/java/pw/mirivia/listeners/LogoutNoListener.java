package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * Cancel in the log-out dialog: the dialog closes and the account stays logged in.
 */
final class LogoutNoListener implements Runnable {
  @Override
  public void run() {
    // Settings and account are left as they are.
    Services.ui().hidePrompt();
  }
}
