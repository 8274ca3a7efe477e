/*
 * Names the two ranking categories: players and clans.
 */
package pw.mirivia.ui.popup;

enum RankingType {
    PLAYERS,
    CLANS
}
