package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-5-colour setting; the window has no method for it.
 */
final class Button5OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button5OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton5Color(!Game.settings().isButton5Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
