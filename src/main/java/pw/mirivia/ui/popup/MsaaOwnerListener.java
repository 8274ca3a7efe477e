package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the MSAA setting.
 */
final class MsaaOwnerListener implements Runnable {
    private SettingsWindow screen;
    MsaaOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleMsaa();
    }
}
