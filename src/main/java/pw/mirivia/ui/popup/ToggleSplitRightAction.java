/*
 * Runnable that calls toggleSplitRight on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleSplitRightAction implements Runnable {
    private SettingsWindow screen;

    ToggleSplitRightAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleSplitRight();
    }
}
