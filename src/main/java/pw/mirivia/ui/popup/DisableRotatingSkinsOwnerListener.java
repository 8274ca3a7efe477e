package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the rotating-skins setting.
 */
final class DisableRotatingSkinsOwnerListener implements Runnable {
    private SettingsWindow screen;
    DisableRotatingSkinsOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; this class holds only the window.
        screen.toggleRotatingSkins();
    }
}
