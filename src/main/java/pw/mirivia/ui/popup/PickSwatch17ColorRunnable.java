package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.core.Game;

/**
 * Receives the colour picked for button 7 and stores it in the settings.
 */
final class PickSwatch17ColorRunnable implements ColorCallback {
    private SettingsWindow screen;
    PickSwatch17ColorRunnable(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void onColorPicked(int index, Color color) {
        // Swatch 17 stores into button 7; the index argument is ignored and the refresh follows
        // the store.
        Game.settings().setButton7Color(color);
        screen.refreshOptions();
    }
}
