package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-8-colour setting; the window has no method for it.
 */
final class Button8OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button8OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton8Color(!Game.settings().isButton8Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
