package pw.mirivia.ui.popup;

/**
 * The window-mode choice: switches the display to a framed window.
 */
final class WindowedModeOwnerListener implements Runnable {
    private SettingsWindow screen;
    WindowedModeOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.applyWindowMode("w");
    }
}
