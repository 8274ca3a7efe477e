package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the levels-clickable setting.
 */
final class LevelsClickableOwnerListener implements Runnable {
    private SettingsWindow screen;
    LevelsClickableOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.toggleLevelsClickable();
    }
}
