package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the fast-login setting.
 */
final class FastLoginOwnerListener implements Runnable {
    private SettingsWindow screen;
    FastLoginOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleFastLogin();
    }
}
