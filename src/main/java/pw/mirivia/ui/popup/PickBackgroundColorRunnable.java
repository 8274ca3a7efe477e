package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the custom background and stores it in the settings.
 */
final class PickBackgroundColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickBackgroundColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setCustomBackgroundColor(color);
        // The index argument is ignored; refreshing after the store lets the options show the new
        // colour.
        screen.refreshOptions();
    }
}
