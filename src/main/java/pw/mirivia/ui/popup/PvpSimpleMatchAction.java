/*
 * Requests a plain match with the window's stakeA and nameA and records its PlayerEntry as the
 * session's opponent. It then closes the topmost UI actor.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class PvpSimpleMatchAction
        implements Runnable {

    private PvpChallengeWindow outer;

    PvpSimpleMatchAction(PvpChallengeWindow outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        Game.getConnection().getPvpSocket().requestMatch(outer.stakeA, outer.nameA);
        Game.getSession().getPvpState().setOpponent(outer.challenge);
        Game.ui().closeTopActor();
    }
}
