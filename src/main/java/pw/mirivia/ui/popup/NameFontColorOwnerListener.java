package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the name-font-colour setting; the window has no method for it.
 */
final class NameFontColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    NameFontColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setNameFontColor(!Game.settings().isNameFontColor());
        screen.refreshOptions();
    }
}
