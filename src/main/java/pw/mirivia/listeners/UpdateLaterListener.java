package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * A click beside the notice of a newer version: closes it, the player keeps this one.
 */
final class UpdateLaterListener implements Runnable {
  @Override
  public void run() {
    // Only the message box closes. No choice is stored.
    Services.ui().hideMessageBox();
  }
}
