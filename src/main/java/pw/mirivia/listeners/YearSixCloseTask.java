package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * The OK button of the anniversary dialog, and a click beside it: closes the dialog.
 */
final class YearSixCloseTask implements Runnable {
  @Override
  public void run() {
    // Holds no state, so every instance does the same.
    Services.ui().hideYearSixDialog();
  }
}
