package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the Arabic-messages setting; the window has no method for it.
 */
final class ShowArabicMessagesOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowArabicMessagesOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Flipped from its current value, so two runs restore it; the refresh comes after.
        Game.settings().setShowArabicMessages(!Game.settings().isShowArabicMessages());
        screen.refreshOptions();
    }
}
