/*
 * Runnable that calls toggleFixedJoystick on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleFixedJoystickAction implements Runnable {
    private SettingsWindow screen;

    ToggleFixedJoystickAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleFixedJoystick();
    }
}
