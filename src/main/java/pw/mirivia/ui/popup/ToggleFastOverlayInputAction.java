/*
 * Runnable that calls toggleFastOverlayInput on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class ToggleFastOverlayInputAction implements Runnable {
    private SettingsWindow screen;

    ToggleFastOverlayInputAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleFastOverlayInput();
    }
}
