package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the smooth-blobs setting; the window has no method for it.
 */
final class SmoothBlobsOwnerListener implements Runnable {
    private SettingsWindow screen;
    SmoothBlobsOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The new value is the negation of the value just read.
        Game.settings().setSmoothBlobs(!Game.settings().isSmoothBlobs());
        // Refresh after the write, so the checkboxes read the new value.
        screen.refreshOptions();
    }
}
