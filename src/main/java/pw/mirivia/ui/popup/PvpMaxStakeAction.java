package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class PvpMaxStakeAction
        implements Runnable {

    private PvpStakeListAction outer;
    private String tek;

    PvpMaxStakeAction(PvpStakeListAction outer, String tek) {
        this.outer = outer;
        this.tek = tek;
    }

    @Override
    public final void run() {
        // Same request as a fixed stake, using one of the computed higher stakes.
        Game.getConnection().getPvpSocket().requestStakeMatch(Integer.parseInt(String.valueOf(outer.outer.stakeA)), Integer.parseInt(tek), String.valueOf(outer.outer.nameA));
        Game.ui().closeTopActor();
        Game.getSession().getPvpState().setOpponent(outer.outer.challenge);
    }

}
