package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the split-by-mouse setting.
 */
final class SplitByMouseOwnerListener implements Runnable {
    private SettingsWindow screen;
    SplitByMouseOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The flip, and any refresh after it, is left to the window.
        screen.toggleSplitByMouse();
    }
}
