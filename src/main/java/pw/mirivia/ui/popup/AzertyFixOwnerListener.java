package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the AZERTY-fix setting.
 */
final class AzertyFixOwnerListener implements Runnable {
    private SettingsWindow screen;
    AzertyFixOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window flips the setting itself; this class holds no state.
        screen.toggleAzertyFix();
    }
}
