package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

/**
 * {@code StakeSelectTask} implements a task that performs actions invoked when
 * stake is selected.
 */
final class StakeSelectTask implements Runnable {

    /**
     * Stake selected.
     *
     */
    final String amount;

    /**
     * Initializes a new {@code StakeSelectTask} instance.
     *
     * @param amount
     */
    StakeSelectTask(String amount) {
        this.amount = amount;
    }

    @Override
    public void run() {
        // Stops the current search, closes the dialog, then starts a new search 100 ms later.
        Game.getConnection().getPvpSocket().cancelSearch();
        Game.getScreens().closeDialog();
        MainThread.postDelayed(100L, new StakeSetTask(this));
    }
}
