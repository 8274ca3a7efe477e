package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * {@code StakeAmountSetTask} implements a runnable that sets the submitted
 * stake amount.
 */
final class StakeAmountSetTask implements Runnable {

    /**
     * Stake amount task that requested run.
     *
     */
    private StakeAmountTask stakeAmount;

    /**
     * Initializes a new {@code StakeAmountSetTask} instance.
     *
     * @param stakeAmount
     */
    StakeAmountSetTask(StakeAmountTask stakeAmount) {
        this.stakeAmount = stakeAmount;
    }

    @Override
    public void run() {
        // Large stakes can be up to the full balance.
        Game.getConnection().getPvpSocket().findMatch(Integer.parseInt(stakeAmount.amount));
    }
}
