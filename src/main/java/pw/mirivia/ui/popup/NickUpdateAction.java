/*
 * Overwrites the result screen's nick field with the player cell's current login, reaching the
 * screen through the listener that created it.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.cell.PlayerCell;

final class NickUpdateAction implements Runnable {

    private NickEditClickListener parent;

    NickUpdateAction(NickEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.screen.nickField.setText(PlayerCell.getCurrentLogin());
    }
}
