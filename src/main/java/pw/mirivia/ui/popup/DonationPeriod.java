/*
 * Which donation period the top donators screen shows and highlights.
 */
package pw.mirivia.ui.popup;

enum DonationPeriod {
    THIS_MONTH,
    ALL_TIME
}
