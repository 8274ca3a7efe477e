package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for the dual team and stores it in the settings.
 */
final class PickDualTeamColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickDualTeamColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        Game.settings().setDualTeamColor(color);
        // The index argument is unused; the refresh follows the store so the options read the new
        // colour.
        screen.refreshOptions();
    }
}
