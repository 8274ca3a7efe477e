package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the round-food setting; the window has no method for it.
 */
final class RoundFoodOwnerListener implements Runnable {
    private SettingsWindow screen;
    RoundFoodOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setRoundFood(!Game.settings().isRoundFood());
        // Refresh after the flip so the options are rebuilt from the new value.
        screen.refreshOptions();
    }
}
