package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the windowed-fullscreen setting.
 */
final class WindowedFullscreenOwnerListener implements Runnable {
    private SettingsWindow screen;
    WindowedFullscreenOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.toggleWindowedFullscreen();
    }
}
