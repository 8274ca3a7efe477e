package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the stickers-permanent setting; the window has no method for it.
 */
final class StickersPermanentOwnerListener implements Runnable {
    private SettingsWindow screen;
    StickersPermanentOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Read and write are two separate calls; the new value is the negation of what was read.
        Game.settings().setStickersPermanent(!Game.settings().isStickersPermanent());
        // Refresh after the write, so the checkboxes read the new value.
        screen.refreshOptions();
    }
}
