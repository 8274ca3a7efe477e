package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the mipmap-filter setting.
 */
final class MipmapFilterOwnerListener implements Runnable {
    private SettingsWindow screen;
    MipmapFilterOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleMipmapFilter();
    }
}
