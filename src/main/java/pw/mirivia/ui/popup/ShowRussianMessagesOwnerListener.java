package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the Russian-messages setting; the window has no method for it.
 */
final class ShowRussianMessagesOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowRussianMessagesOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Read and write are two separate calls; the new value is the negation of what was read.
        Game.settings().setShowRussianMessages(!Game.settings().isShowRussianMessages());
        // Refresh after the write, so the checkboxes read the new value.
        screen.refreshOptions();
    }
}
