/*
 * Runnable that calls toggleWButtonLeft on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleWButtonLeftAction implements Runnable {
    private SettingsWindow screen;

    ToggleWButtonLeftAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleWButtonLeft();
    }
}
