package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the show-blob-borders setting; the window has no method for it.
 */
final class ShowBlobBordersOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowBlobBordersOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Flipped from its current value, so two runs restore it; the refresh comes after.
        Game.settings().setShowBlobBorders(!Game.settings().isShowBlobBorders());
        screen.refreshOptions();
    }
}
