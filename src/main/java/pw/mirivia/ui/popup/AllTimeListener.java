/*
 * Click handler for the all-time button: sets the shared screen's period to ALL_TIME, replaces its
 * pending donator data with a new fetch, clears its scrolled flag so act refocuses after loading,
 * and raises the screen.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Services;

final class AllTimeListener implements Runnable {
    private TopDonatorsScreen screen;

    AllTimeListener(TopDonatorsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.period = DonationPeriod.ALL_TIME;

        if (screen.period == DonationPeriod.THIS_MONTH) {
            screen.data = Services.getRatings().fetchTopDonators();
        } else if (screen.period == DonationPeriod.ALL_TIME) {
            screen.data = Services.getRatings().fetchTopDonators();
        }

        screen.scrolled = false;
        screen.toFront();
    }
}
