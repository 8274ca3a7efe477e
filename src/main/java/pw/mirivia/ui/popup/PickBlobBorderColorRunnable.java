package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the blob border and stores it in the settings.
 */
final class PickBlobBorderColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickBlobBorderColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setBlobBorderColor(color);
        // The index argument is unused; the refresh comes after the store so the options read the
        // new colour.
        screen.refreshOptions();
    }
}
