package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the W mass font and stores it in the settings.
 */
final class PickWMassFontColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickWMassFontColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        // The index argument is unused; refreshing after the store lets the options show the new
        // colour.
        Game.settings().setWMassFontColor(color);
        screen.refreshOptions();
    }
}
