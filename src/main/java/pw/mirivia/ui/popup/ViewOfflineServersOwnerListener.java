package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the view-offline-servers setting.
 */
final class ViewOfflineServersOwnerListener implements Runnable {
    private SettingsWindow screen;
    ViewOfflineServersOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.toggleViewOfflineServers();
    }
}
