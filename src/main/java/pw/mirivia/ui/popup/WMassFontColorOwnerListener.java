package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the W-mass-font-colour setting; the window has no method for it.
 */
final class WMassFontColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    WMassFontColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        Game.settings().setWMassFontColor(!Game.settings().isWMassFontColor());
        screen.refreshOptions();
    }
}
