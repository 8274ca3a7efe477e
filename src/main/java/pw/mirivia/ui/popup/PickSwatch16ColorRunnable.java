package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for button 6 and stores it in the settings.
 */
final class PickSwatch16ColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickSwatch16ColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        // Swatch 16 stores into button 6; the index argument is ignored and the refresh follows
        // the store.
        Game.settings().setButton6Color(color);
        screen.refreshOptions();
    }
}
