/*
 * Switches a StatisticsPage back to today's period and fetches stats for its profile again. It
 * then clears statsShown and calls toFront, so the page's act reacts once more when the new result
 * loads.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

// Selects "Today" period
final class SelectTodayAction implements Runnable {

    SelectTodayAction(StatisticsPage page) {
        this.page = page;
    }
    
    @Override public void run() {
        page.period = StatisticsPeriod.TODAY;
        if (page.period == StatisticsPeriod.TODAY) {
            // TODAY is served by fetchFinalStats, the same call the page's constructor makes.
            page.stats = Game.getRatings().fetchFinalStats(page.profile);
        } else if (page.period == StatisticsPeriod.YESTERDAY) {
            page.stats = Game.getRatings().fetchYesterdayStats(page.profile);
        } else if (page.period == StatisticsPeriod.THIS_YEAR) {
            page.stats = Game.getRatings().fetchCurrentYearStats(page.profile);
        } else if (page.period == StatisticsPeriod.ALL_TIME) {
            page.stats = Game.getRatings().fetchAllTimeStats(page.profile);
        }
        page.statsShown = false;
        page.toFront();
    }
    
    private StatisticsPage page;
}
