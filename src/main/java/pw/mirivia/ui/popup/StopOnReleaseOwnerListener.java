package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the stop-on-release setting; the window has no method for it.
 */
final class StopOnReleaseOwnerListener implements Runnable {
    private SettingsWindow screen;
    StopOnReleaseOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The new value is the negation of the value just read.
        Game.settings().setStopOnRelease(!Game.settings().isStopOnRelease());
        // Refresh after the write, so the checkboxes read the new value.
        screen.refreshOptions();
    }
}
