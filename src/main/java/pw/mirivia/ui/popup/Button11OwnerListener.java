package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-11-colour setting; the window has no method for it.
 */
final class Button11OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button11OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton11Color(!Game.settings().isButton11Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
