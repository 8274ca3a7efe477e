package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the disable-grid setting; the window has no method for it.
 */
final class DisableGridOwnerListener implements Runnable {
    private SettingsWindow screen;
    DisableGridOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setDisableGrid(!Game.settings().isDisableGrid());
        screen.refreshOptions();
    }
}
