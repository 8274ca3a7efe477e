package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the solid-background setting.
 */
final class SolidBackgroundOwnerListener implements Runnable {
    private SettingsWindow screen;
    SolidBackgroundOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The flip, and any refresh after it, is left to the window.
        screen.toggleSolidBackground();
    }
}
