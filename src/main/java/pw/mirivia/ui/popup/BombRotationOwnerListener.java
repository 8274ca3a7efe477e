package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the bomb-rotation setting; the window has no method for it.
 */
final class BombRotationOwnerListener implements Runnable {
    private SettingsWindow screen;
    BombRotationOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setBombRotation(!Game.settings().isBombRotation());
        // Flip first, then refresh, so the options are redrawn from the new value.
        screen.refreshOptions();
    }
}
