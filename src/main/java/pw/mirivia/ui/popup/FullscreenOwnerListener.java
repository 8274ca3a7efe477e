package pw.mirivia.ui.popup;

/**
 * The window-mode choice: switches the display to fullscreen.
 */
final class FullscreenOwnerListener implements Runnable {
    private SettingsWindow screen;
    FullscreenOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The mode is named by a string, so a mismatch shows only at runtime.
        screen.applyWindowMode("fs");
    }
}
