package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the show-player-enters setting.
 */
final class ShowPlayerEntersOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowPlayerEntersOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The flip, and any refresh after it, is left to the window.
        screen.toggleShowPlayerEnters();
    }
}
