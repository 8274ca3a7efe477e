package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the show-animated-skins setting; the window has no method for it.
 */
final class ShowAnimatedSkinsOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowAnimatedSkinsOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Flipped from its current value, so two runs restore it; the refresh comes after.
        Game.settings().setShowAnimatedSkins(!Game.settings().isShowAnimatedSkins());
        screen.refreshOptions();
    }
}
