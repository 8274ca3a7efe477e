package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-9-colour setting; the window has no method for it.
 */
final class Button9OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button9OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton9Color(!Game.settings().isButton9Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
