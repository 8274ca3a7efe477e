/*
 * Runnable that calls toggleBackgroundType on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleBackgroundTypeAction implements Runnable {
    private SettingsWindow screen;

    ToggleBackgroundTypeAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleBackgroundType();
    }
}
