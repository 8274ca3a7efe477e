/*
 * Runs when the play button is clicked: it first reverts the nick field if it is dirty or differs
 * from the saved nickname, then leaves spectator mode when the player has no frames, and otherwise
 * removes the panel.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;

final class ConfirmNickPanelAction implements Runnable {

    private ResultPanel panel;

    ConfirmNickPanelAction(ResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel.nickField.isDirty() || !Game.getSettings().getNickname().equals(panel.nickField.getText())) {
            panel.nickField.revert();
        }
        if (PlayerCell.hasNoFrames()) {
            Game.getScreens().setSpectatorMode(false);
        } else panel.remove();
    }
}
