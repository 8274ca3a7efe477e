package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the mass font and stores it in the settings.
 */
final class PickMassFontColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickMassFontColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setMassFontColor(color);
        // The index argument is unused; refreshing after the store lets the options show the new
        // colour.
        screen.refreshOptions();
    }
}
