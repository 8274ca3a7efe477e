package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the two-finger-zoom setting; the window has no method for it.
 */
final class TwoFingersZoomOwnerListener implements Runnable {
    private SettingsWindow screen;
    TwoFingersZoomOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setTwoFingersZoom(!Game.settings().isTwoFingersZoom());
        screen.refreshOptions();
    }
}
