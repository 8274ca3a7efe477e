package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

/**
 * Closes the dialog and returns the admin window to its header view.
 */
final class ResetAdminPanelAction implements Runnable {
    private AdminMenu owner;

    ResetAdminPanelAction(AdminMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Game.ui().closeDialog();
        owner.window.content.setVisible(false);
        owner.window.header.setVisible(true);
        owner.window.titleLabel.setText(Strings.ADMINKA_TITLE.get());
        // Nulled so the next view rebuilds its buttons, items and selection fresh.
        owner.window.buttons = null;
        owner.window.items = null;
        owner.window.selection = null;
        // Keyboard focus moves to the header, which is visible again.
        Game.ui().getFocusManager().focus(owner.window.header);
    }
}
