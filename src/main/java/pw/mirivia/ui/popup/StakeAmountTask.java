package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

/**
 * {@code StakeAmountTask} implements a task that performs actions invoked when
 * stake amount is submitted.
 */
final class StakeAmountTask implements Runnable {

    /**
     * Amount selected as stake.
     *
     */
    final String amount;

    /**
     * Initializes a new {@code StakeAmountTask} instance.
     *
     * @param amount
     */
    StakeAmountTask(String amount) {
        this.amount = amount;
    }

    @Override
    public void run() {
        // Same sequence as StakeSelectTask, used for the large stake buttons.
        Game.getConnection().getPvpSocket().cancelSearch();
        Game.getScreens().closeDialog();
        MainThread.postDelayed(100L, new StakeAmountSetTask(this));
    }
}
