package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * The main menu's daily-quest star: opens the window of the daily quest on offer.
 */
final class DqStarListener implements Runnable {
  @Override
  public void run() {
    // This only opens the window; the quest itself is not taken here.
    Services.ui().showDailyQuestAvailable();
  }
}
