/*
 * Shows the clan list on a StatisticsPage without refetching, since players and clans come from
 * one result.
 */
package pw.mirivia.ui.popup;

// Selects "Clans" ranking type
final class SelectClansAction implements Runnable {

    SelectClansAction(StatisticsPage page) {
        this.page = page;
    }
    
    @Override public void run() {
        page.rankingType = StatisticsRankingType.CLANS;
        page.statsShown = false;
        page.toFront();
    }
    
    private StatisticsPage page;
}
