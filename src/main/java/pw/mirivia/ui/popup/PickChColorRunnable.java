package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the crosshair and stores it in the settings.
 */
final class PickChColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickChColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setChColor(color);
        // Index is ignored; refreshing after the store lets the options show the new colour.
        screen.refreshOptions();
    }
}
