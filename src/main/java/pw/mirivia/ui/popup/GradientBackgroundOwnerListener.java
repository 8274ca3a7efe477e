package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the gradient-background setting.
 */
final class GradientBackgroundOwnerListener implements Runnable {
    private SettingsWindow screen;
    GradientBackgroundOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; this class holds only the window.
        screen.toggleGradientBackground();
    }
}
