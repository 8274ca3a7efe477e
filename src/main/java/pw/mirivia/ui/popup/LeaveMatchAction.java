/*
 * Leaves the current match; ResultPanel uses it for the PVP back button.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class LeaveMatchAction implements Runnable {
    @Override
    public final void run() {
        Game.getScreens().leaveMatch();
    }
}
