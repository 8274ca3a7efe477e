package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the gamepad setting.
 */
final class GamepadOwnerListener implements Runnable {
    private SettingsWindow screen;
    GamepadOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleGamepad();
    }
}
