package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * {@code StakeSetTask} implements a runnable that sets selected stake.
 */
final class StakeSetTask implements Runnable {

    /**
     * Stake select task that requested run.
     *
     */
    private StakeSelectTask stakeSelect;

    /**
     * Initializes a new {@code StakeSetTask} instance.
     *
     * @param stakeSelect
     */
    StakeSetTask(StakeSelectTask stakeSelect) {
        this.stakeSelect = stakeSelect;
    }

    @Override
    public void run() {
        // Amount is parsed back from the button text; the text always comes from the fixed numeric
        // list.
        Game.getConnection().getPvpSocket().findMatch(Integer.parseInt(stakeSelect.amount));
    }
}
