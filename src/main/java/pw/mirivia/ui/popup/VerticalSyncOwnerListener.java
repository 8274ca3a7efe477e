package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the vertical-sync setting.
 */
final class VerticalSyncOwnerListener implements Runnable {
    private SettingsWindow screen;
    VerticalSyncOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.toggleVerticalSync();
    }
}
