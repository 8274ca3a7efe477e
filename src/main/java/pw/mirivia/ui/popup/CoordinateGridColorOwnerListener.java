package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the coordinate-grid-colour setting; the window has no method for it.
 */
final class CoordinateGridColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    CoordinateGridColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The refresh comes after the flip, so the grid colour option redraws with the new value.
        Game.settings().setCoordinateGridColor(!Game.settings().isCoordinateGridColor());
        screen.refreshOptions();
    }
}
