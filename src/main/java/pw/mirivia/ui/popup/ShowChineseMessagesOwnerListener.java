package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the Chinese-messages setting; the window has no method for it.
 */
final class ShowChineseMessagesOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowChineseMessagesOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Flipped from its current value, so two runs restore it; the refresh comes after.
        Game.settings().setShowChineseMessages(!Game.settings().isShowChineseMessages());
        screen.refreshOptions();
    }
}
