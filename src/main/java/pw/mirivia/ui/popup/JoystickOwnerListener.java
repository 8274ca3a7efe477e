package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the joystick setting.
 */
final class JoystickOwnerListener implements Runnable {
    private SettingsWindow screen;
    JoystickOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleJoystick();
    }
}
