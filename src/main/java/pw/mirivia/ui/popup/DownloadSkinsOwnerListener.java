package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the download-skins setting; the window has no method for it.
 */
final class DownloadSkinsOwnerListener implements Runnable {
    private SettingsWindow screen;
    DownloadSkinsOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setDownloadSkins(!Game.settings().isDownloadSkins());
        screen.refreshOptions();
    }
}
