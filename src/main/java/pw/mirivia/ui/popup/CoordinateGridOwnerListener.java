package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the coordinate-grid setting.
 */
final class CoordinateGridOwnerListener implements Runnable {
    private SettingsWindow screen;
    CoordinateGridOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window flips the grid setting itself; this class holds no state.
        screen.toggleCoordinateGrid();
    }
}
