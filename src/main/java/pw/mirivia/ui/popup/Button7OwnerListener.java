package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-7-colour setting; the window has no method for it.
 */
final class Button7OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button7OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton7Color(!Game.settings().isButton7Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
