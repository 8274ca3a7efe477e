package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class PvpStakeAction
        implements Runnable {

    private PvpStakeListAction outer;
    private String tek;


    PvpStakeAction(PvpStakeListAction outer, String tek) {
        this.outer = outer;
        this.tek = tek;
    }

    @Override
    public final void run() {
        // Sends the player's own limit, the chosen stake and name, then closes the dialog and
        // records the opponent.
        Game.getConnection().getPvpSocket().requestStakeMatch(Integer.parseInt(String.valueOf(outer.outer.stakeA)), Integer.parseInt(tek), String.valueOf(outer.outer.nameA));
        Game.ui().closeTopActor();
        Game.getSession().getPvpState().setOpponent(outer.outer.challenge);
    }
}
