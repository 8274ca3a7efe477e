/*
 * Runnable that calls toggleInfoBottom on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleInfoBottomAction implements Runnable {
    private SettingsWindow screen;

    ToggleInfoBottomAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleInfoBottom();
    }
}
