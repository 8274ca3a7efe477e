package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the custom grid and stores it in the settings.
 */
final class PickGridColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickGridColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setCustomGridColor(color);
        // The index argument is ignored; the refresh follows the store so the options read the new
        // colour.
        screen.refreshOptions();
    }
}
