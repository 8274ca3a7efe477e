/*
 * Runnable that calls toggleFastInput on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleFastInputAction implements Runnable {
    private SettingsWindow screen;

    ToggleFastInputAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleFastInput();
    }
}
