/*
 * Runnable that calls toggleInfoTop on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleInfoTopAction implements Runnable {
    private SettingsWindow screen;

    ToggleInfoTopAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleInfoTop();
    }
}
