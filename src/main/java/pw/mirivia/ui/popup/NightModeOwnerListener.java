package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the night-mode setting; the window has no method for it.
 */
final class NightModeOwnerListener implements Runnable {
    private SettingsWindow screen;
    NightModeOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setNightMode(!Game.settings().isNightMode());
        screen.refreshOptions();
    }
}
