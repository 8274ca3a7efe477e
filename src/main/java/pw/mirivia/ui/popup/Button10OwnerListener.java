package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-10-colour setting; the window has no method for it.
 */
final class Button10OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button10OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton10Color(!Game.settings().isButton10Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
