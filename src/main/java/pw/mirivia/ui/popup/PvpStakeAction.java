/*
 * Requests a staked match using the window's stakeA, this button's label parsed as the stake, and
 * nameA as text. Unlike the plain match, it closes the top UI actor before recording the opponent.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class PvpStakeAction
        implements Runnable {

    private PvpStakeListAction outer;
    private String stake;


    PvpStakeAction(PvpStakeListAction outer, String stake) {
        this.outer = outer;
        this.stake = stake;
    }

    @Override
    public final void run() {
        Game.getConnection().getPvpSocket().requestStakeMatch(Integer.parseInt(String.valueOf(outer.outer.stakeA)), Integer.parseInt(stake), String.valueOf(outer.outer.nameA));
        Game.ui().closeTopActor();
        Game.getSession().getPvpState().setOpponent(outer.outer.challenge);
    }
}
