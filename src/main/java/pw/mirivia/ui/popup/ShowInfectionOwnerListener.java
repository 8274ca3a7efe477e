package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the show-infection setting.
 */
final class ShowInfectionOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowInfectionOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The flip, and any refresh after it, is left to the window.
        screen.toggleShowInfection();
    }
}
