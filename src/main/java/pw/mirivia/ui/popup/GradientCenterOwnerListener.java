package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the gradient-centre setting; the window has no method for it.
 */
final class GradientCenterOwnerListener implements Runnable {
    private SettingsWindow screen;
    GradientCenterOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setGradientCenter(!Game.settings().isGradientCenter());
        screen.refreshOptions();
    }
}
