package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-1-colour setting; the window has no method for it.
 */
final class Button1OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button1OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton1Color(!Game.settings().isButton1Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
