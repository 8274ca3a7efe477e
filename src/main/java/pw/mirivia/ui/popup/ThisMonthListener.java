/*
 * Click handler for the this-month button, mirroring AllTimeListener: sets period to THIS_MONTH,
 * replaces the screen's pending data with a new fetch, resets scrolled so act refocuses after
 * loading, and raises the screen.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Services;

final class ThisMonthListener implements Runnable {
    private TopDonatorsScreen screen;

    ThisMonthListener(TopDonatorsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.period = DonationPeriod.THIS_MONTH;

        if (screen.period == DonationPeriod.THIS_MONTH) {
            screen.data = Services.getRatings().fetchTopDonators();
        } else if (screen.period == DonationPeriod.ALL_TIME) {
            screen.data = Services.getRatings().fetchTopDonators();
        }

        screen.scrolled = false;
        screen.toFront();
    }
}
