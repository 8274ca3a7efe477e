package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can switch the crosshair size.
 */
final class ChSize2OwnerListener implements Runnable {
    private SettingsWindow screen;
    ChSize2OwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // This is the same call as the first size option makes; the window decides the outcome.
        screen.toggleChSize();
    }
}
