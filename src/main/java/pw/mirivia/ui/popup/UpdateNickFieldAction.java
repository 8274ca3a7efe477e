/*
 * Posted by the dropdown listener; on the main thread it sets the panel's nick field to the
 * current login.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.cell.PlayerCell;

final class UpdateNickFieldAction implements Runnable {

    private DropdownClickListener listener;

    UpdateNickFieldAction(DropdownClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.panel.nickField.setText(PlayerCell.getCurrentLogin());
    }
}
