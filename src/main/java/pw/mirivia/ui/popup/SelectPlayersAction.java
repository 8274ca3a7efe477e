/*
 * Shows the player list on a StatisticsPage without refetching, since players and clans come from
 * one result.
 */
package pw.mirivia.ui.popup;

// Selects "Players" ranking type
final class SelectPlayersAction implements Runnable {

    SelectPlayersAction(StatisticsPage page) {
        this.page = page;
    }
    
    @Override public void run() {
        page.rankingType = StatisticsRankingType.PLAYERS;
        page.statsShown = false;
        page.toFront();
    }
    
    private StatisticsPage page;
}
