package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-4-colour setting; the window has no method for it.
 */
final class Button4OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button4OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton4Color(!Game.settings().isButton4Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
