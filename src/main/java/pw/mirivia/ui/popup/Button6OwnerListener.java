package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-6-colour setting; the window has no method for it.
 */
final class Button6OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button6OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton6Color(!Game.settings().isButton6Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
