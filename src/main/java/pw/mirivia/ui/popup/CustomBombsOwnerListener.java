package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the custom-bombs setting; the window has no method for it.
 */
final class CustomBombsOwnerListener implements Runnable {
    private SettingsWindow screen;
    CustomBombsOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setCustomBombs(!Game.settings().isCustomBombs());
        screen.refreshOptions();
    }
}
