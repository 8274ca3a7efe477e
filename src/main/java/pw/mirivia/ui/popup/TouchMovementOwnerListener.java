package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the touch-movement setting.
 */
final class TouchMovementOwnerListener implements Runnable {
    private SettingsWindow screen;
    TouchMovementOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        screen.toggleTouchMovement();
    }
}
