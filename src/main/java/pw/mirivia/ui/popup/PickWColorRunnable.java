package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the custom W and stores it in the settings.
 */
final class PickWColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickWColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        // Index is ignored; refreshing after the store lets the options show the new colour.
        Game.settings().setCustomWColor(color);
        screen.refreshOptions();
    }
}
