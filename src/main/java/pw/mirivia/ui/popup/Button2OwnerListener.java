package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the button-2-colour setting; the window has no method for it.
 */
final class Button2OwnerListener implements Runnable {
    private SettingsWindow screen;
    Button2OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setButton2Color(!Game.settings().isButton2Color());
        // The refresh comes after the flip, so the option redraws with the new value.
        screen.refreshOptions();
    }
}
