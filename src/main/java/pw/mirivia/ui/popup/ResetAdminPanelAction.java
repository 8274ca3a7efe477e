/*
 * Runnable that hides the prompt, then resets the panel reached via owner.owner: cw is hidden,
 * scroll is shown and given the stage's scroll focus, the title is restored, and lastName, lastId
 * and lastState are nulled.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ResetAdminPanelAction implements Runnable {
    private AdminActionListener owner;

    ResetAdminPanelAction(AdminActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Game.ui().hidePrompt();
        owner.owner.cw.setVisible(false);
        owner.owner.scroll.setVisible(true);
        owner.owner.titleLabel.setText(Strings.ADMINKA_TITLE.get());
        owner.owner.lastName = null;
        owner.owner.lastId = null;
        owner.owner.lastState = null;
        Game.ui().getStage().setScrollFocus(owner.owner.scroll);
    }
}
