/*
 * Switches a StatisticsPage to the current-year period and fetches that year's stats for its
 * profile. It then clears statsShown and calls toFront, so the page's act reacts once more when
 * the new result loads.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

// Selects "This Year" period
final class SelectThisYearAction implements Runnable {

    SelectThisYearAction(StatisticsPage page) {
        this.page = page;
    }
    
    @Override public void run() {
        page.period = StatisticsPeriod.THIS_YEAR;
        if (page.period == StatisticsPeriod.TODAY) {
            page.stats = Game.getRatings().fetchFinalStats(page.profile);
        } else if (page.period == StatisticsPeriod.YESTERDAY) {
            page.stats = Game.getRatings().fetchYesterdayStats(page.profile);
        } else if (page.period == StatisticsPeriod.THIS_YEAR) {
            // The period was set to THIS_YEAR just above, so only this branch runs.
            page.stats = Game.getRatings().fetchCurrentYearStats(page.profile);
        } else if (page.period == StatisticsPeriod.ALL_TIME) {
            page.stats = Game.getRatings().fetchAllTimeStats(page.profile);
        }
        page.statsShown = false;
        page.toFront();
    }
    
    private StatisticsPage page;
}
