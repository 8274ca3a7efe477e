package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the small-interface setting; the window has no method for it.
 */
final class SmallInterfaceOwnerListener implements Runnable {
    private SettingsWindow screen;
    SmallInterfaceOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The new value is the negation of the value just read.
        Game.settings().setSmallInterface(!Game.settings().isSmallInterface());
        // Refresh after the write, so the checkboxes read the new value.
        screen.refreshOptions();
    }
}
