package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the luch-colour setting; the window has no method for it.
 */
final class LuchColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    LuchColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setLuchColor(!Game.settings().isLuchColor());
        screen.refreshOptions();
    }
}
