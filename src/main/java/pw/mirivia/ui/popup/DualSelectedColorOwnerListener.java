package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the dual-selected-colour setting; the window has no method for it.
 */
final class DualSelectedColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    DualSelectedColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value; refreshOptions comes after the write so it
        // sees the new state.
        Game.settings().setDualSelectedColor(!Game.settings().isDualSelectedColor());
        screen.refreshOptions();
    }
}
