package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the plus-one-fix setting.
 */
final class PlusOneFixOwnerListener implements Runnable {
    private SettingsWindow screen;
    PlusOneFixOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip itself; this class keeps no state.
        screen.togglePlusOneFixFlag();
    }
}
