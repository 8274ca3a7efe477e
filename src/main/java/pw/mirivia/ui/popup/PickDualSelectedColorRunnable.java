package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the dual selected cell and stores it in the settings.
 */
final class PickDualSelectedColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickDualSelectedColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setDualSelectedColor(color);
        // The index argument is ignored; refreshing after the store lets the options show the new
        // colour.
        screen.refreshOptions();
    }
}
