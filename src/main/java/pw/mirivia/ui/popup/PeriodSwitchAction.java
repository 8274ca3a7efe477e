/*
 * Click action holding a LeaderboardPopup; each run switches it to the THIS_MONTH period, which
 * refetches that ranking.
 */
package pw.mirivia.ui.popup;

final class PeriodSwitchAction implements Runnable {
    private LeaderboardPopup screen;

    PeriodSwitchAction(LeaderboardPopup screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.switchPeriod(StatsPeriod.THIS_MONTH);
    }
}
