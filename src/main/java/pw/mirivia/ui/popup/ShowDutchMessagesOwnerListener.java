package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the Dutch-messages setting; the window has no method for it.
 */
final class ShowDutchMessagesOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowDutchMessagesOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Flipped from its current value, so two runs restore it; the refresh comes after.
        Game.settings().setShowDutchMessages(!Game.settings().isShowDutchMessages());
        screen.refreshOptions();
    }
}
