package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class PvpStartAction
        implements Runnable {

    private PvpChallengeWindow outer;

    PvpStartAction(PvpChallengeWindow outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // Same request as the simple match button.
        Game.getConnection().getPvpSocket().requestMatch(outer.stakeA, outer.nameA);
        Game.getSession().getPvpState().setOpponent(outer.challenge);
        Game.ui().closeTopActor();

    }
}
