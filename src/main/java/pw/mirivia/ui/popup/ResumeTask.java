package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * {@code ResumeTask} is a runnable that closes the stake dialog.
 */
final class ResumeTask implements Runnable {

    @Override
    public void run() {
        // Closes the dialog without choosing a stake.
        Game.getScreens().closeDialog();
    }
}
