/*
 * Runnable that calls toggleWButtonRight on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleWButtonRightAction implements Runnable {
    private SettingsWindow screen;

    ToggleWButtonRightAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleWButtonRight();
    }
}
