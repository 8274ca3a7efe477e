package pw.mirivia.ui.popup;

/**
 * The window-mode choice: switches the display to a borderless window the size of the screen.
 */
final class WindowedFullscreenOwnerListener implements Runnable {
    private SettingsWindow screen;
    WindowedFullscreenOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.applyWindowMode("wfs");
    }
}
