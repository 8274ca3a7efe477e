package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the custom bombs and stores it in the settings.
 */
final class PickBombColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickBombColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setCustomBombsColor(color);
        // The index argument is ignored; refreshing only after the store lets the options show the
        // new colour.
        screen.refreshOptions();
    }
}
