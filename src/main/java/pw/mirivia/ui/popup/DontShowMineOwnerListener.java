package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the don't-show-mine setting.
 */
final class DontShowMineOwnerListener implements Runnable {
    private SettingsWindow screen;
    DontShowMineOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleDontShowMine();
    }
}
