package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the crosshair-colour setting; the window has no method for it.
 */
final class ChCustomColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    ChCustomColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setChCustomColor(!Game.settings().isChCustomColor());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
