package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the show-invisible-nicks setting; the window has no method for it.
 */
final class ShowInvisibleNicksOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowInvisibleNicksOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Read and write are two separate calls; the new value is the negation of what was read.
        Game.settings().setShowInvisibleNicks(!Game.settings().isShowInvisibleNicks());
        // Refresh after the write, so the checkboxes read the new value.
        screen.refreshOptions();
    }
}
