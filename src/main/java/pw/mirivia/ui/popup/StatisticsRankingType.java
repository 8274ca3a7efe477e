package pw.mirivia.ui.popup;

// Ranking type - players or clans
enum StatisticsRankingType {
    /**
     * This value selects which list of RankingData the page renders.
     */
    PLAYERS,
    /**
     * Any value added here must be handled wherever these two are told apart.
     */
    CLANS
}
