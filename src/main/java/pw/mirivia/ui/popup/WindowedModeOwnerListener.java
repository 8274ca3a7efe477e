package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the windowed-mode setting.
 */
final class WindowedModeOwnerListener implements Runnable {
    private SettingsWindow screen;
    WindowedModeOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.toggleWindowedMode();
    }
}
