/*
 * Time ranges a StatisticsPage can show; each uses a different ratings fetch.
 */
package pw.mirivia.ui.popup;

// Ranking period
enum StatisticsPeriod {
    TODAY,
    YESTERDAY,
    ALL_TIME,
    THIS_YEAR
}
