/*
 * Runnable that calls toggleWButtonPos on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleWButtonPosAction implements Runnable {
    private SettingsWindow screen;

    ToggleWButtonPosAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleWButtonPos();
    }
}
