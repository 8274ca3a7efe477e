/*
 * Runnable that calls toggleOldInput on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleOldInputAction implements Runnable {
    private SettingsWindow screen;

    ToggleOldInputAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleOldInput();
    }
}
