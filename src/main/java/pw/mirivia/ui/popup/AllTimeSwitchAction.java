package pw.mirivia.ui.popup;

/** Switches the leaderboard to the all-time ranking. */
final class AllTimeSwitchAction implements Runnable {

  private final LeaderboardPopup screen;

  AllTimeSwitchAction(LeaderboardPopup screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // The period is fixed here; this action never selects another one.
    screen.switchPeriod(StatsPeriod.ALL_TIME);
  }
}
