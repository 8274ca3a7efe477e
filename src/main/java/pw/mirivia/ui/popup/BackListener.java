package pw.mirivia.ui.popup;

/**
 * Closes the settings window from its back button.
 */
final class BackListener implements Runnable {
    private SettingsWindow screen;
    BackListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Removing it from its parent closes the window; nothing is saved here.
        screen.remove();
    }
}
