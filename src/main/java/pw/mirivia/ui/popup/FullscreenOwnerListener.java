package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the fullscreen setting.
 */
final class FullscreenOwnerListener implements Runnable {
    private SettingsWindow screen;
    FullscreenOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.toggleFullscreen();
    }
}
