package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * The main menu's pulsing daily-reward badge: hides the badge and opens the daily reward.
 */
final class DailyRewardPulse implements Runnable {
  private final MainMenuScreen menu;

  DailyRewardPulse(MainMenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void run() {
    // Hidden on click; this task never shows it again.
    menu.dailyReward.setVisible(false);
    Services.screens().showRewards();
  }
}
