package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the download-stickers setting; the window has no method for it.
 */
final class DownloadStickersOwnerListener implements Runnable {
    private SettingsWindow screen;
    DownloadStickersOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value; refreshOptions comes after the write so it
        // sees the new state.
        Game.settings().setDownloadStickers(!Game.settings().isDownloadStickers());
        screen.refreshOptions();
    }
}
