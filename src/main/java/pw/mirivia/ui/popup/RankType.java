/*
 * Selects whether the donators screen lists player or clan entries.
 */
package pw.mirivia.ui.popup;

enum RankType {
    PLAYERS,
    CLANS
}
