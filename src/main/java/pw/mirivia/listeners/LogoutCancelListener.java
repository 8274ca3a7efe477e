package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * A click beside the log-out dialog: the same as Cancel.
 */
final class LogoutCancelListener implements Runnable {
  @Override
  public void run() {
    // Same as LogoutNoListener: only the prompt is hidden.
    Services.ui().hidePrompt();
  }
}
