package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the custom-grid setting; the window has no method for it.
 */
final class CustomGridOwnerListener implements Runnable {
    private SettingsWindow screen;
    CustomGridOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setCustomGrid(!Game.settings().isCustomGrid());
        screen.refreshOptions();
    }
}
