package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the custom-blob-border setting; the window has no method for it.
 */
final class CustomBlobBorderOwnerListener implements Runnable {
    private SettingsWindow screen;
    CustomBlobBorderOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The refresh comes after the flip, so the border option redraws with the new value.
        Game.settings().setCustomBlobBorder(!Game.settings().isCustomBlobBorder());
        screen.refreshOptions();
    }
}
