package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the mass-font-colour setting; the window has no method for it.
 */
final class MassFontColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    MassFontColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setMassFontColor(!Game.settings().isMassFontColor());
        screen.refreshOptions();
    }
}
