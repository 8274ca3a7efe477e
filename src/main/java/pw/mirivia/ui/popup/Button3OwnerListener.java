package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-3-colour setting; the window has no method for it.
 */
final class Button3OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button3OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton3Color(!Game.settings().isButton3Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
