/*
 * Runnable that calls toggleSplitLeft on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleSplitLeftAction implements Runnable {
    private SettingsWindow screen;

    ToggleSplitLeftAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleSplitLeft();
    }
}
