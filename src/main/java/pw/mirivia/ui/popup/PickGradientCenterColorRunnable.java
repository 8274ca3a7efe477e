package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the gradient centre and stores it in the settings.
 */
final class PickGradientCenterColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickGradientCenterColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setGradientCenterColor(color);
        // The index argument is unused; refreshing after the store lets the options show the new
        // colour.
        screen.refreshOptions();
    }
}
