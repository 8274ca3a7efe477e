package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the dual-team-colour setting; the window has no method for it.
 */
final class DualTeamColorOwnerListener implements Runnable {
    private SettingsWindow screen;
    DualTeamColorOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setDualTeamColor(!Game.settings().isDualTeamColor());
        screen.refreshOptions();
    }
}
