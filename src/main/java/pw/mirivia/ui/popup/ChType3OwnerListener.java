package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Chooses crosshair type 3; the window has no method for it.
 */
final class ChType3OwnerListener implements Runnable {
    private SettingsWindow screen;
    ChType3OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // This sets rather than toggles, so clicking the chosen type again keeps it chosen.
        Game.settings().setChType(3);
        screen.refreshOptions();
    }
}
