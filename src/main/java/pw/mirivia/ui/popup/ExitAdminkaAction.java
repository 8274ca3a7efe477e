/*
 * Leaves the admin view. It hides the player list, hides cw and shows the scroll list, restores
 * the admin title, clears the cached name, id and state, and gives scroll focus back to the list.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ExitAdminkaAction implements Runnable {

    private AdminActionListener owner;

    ExitAdminkaAction(AdminActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Game.ui().hidePlayerList();
        owner.owner.cw.setVisible(false);
        owner.owner.scroll.setVisible(true);
        owner.owner.titleLabel.setText(Strings.ADMINKA_TITLE.getText());
        owner.owner.lastName = null;
        owner.owner.lastId = null;
        owner.owner.lastState = null;
        Game.ui().getStage().setScrollFocus(owner.owner.scroll);
    }
}
