/*
 * Switches a PlayerListWindow into its kick-reason step: it retitles the dialog, hides its scroll,
 * makes cw visible, and stores the two target strings plus the state text kick on the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.Strings;

final class ShowKickReasonAction implements Runnable {

    /**
     * Player List dialog
     */
    private PlayerListWindow dialog;
    
    /**
     * target player id
     */
    private String targetId;
    
    /**
     * target player name
     */
    private String targetName;
    
    ShowKickReasonAction(PlayerListWindow dialog, String targetId, String targetName) {
        this.dialog = dialog;
        this.targetId = targetId;
        this.targetName = targetName;
    }
    
    @Override
    public void run() {
        dialog.titleLabel.setText(Strings.ADMINKA_CHOOSE_KICK_REASON.get());
        dialog.scroll.setVisible(false);
        dialog.cw.setVisible(true);
        dialog.lastName = targetId;
        dialog.lastId = targetName;
        // The kick string is stored for the dialog to read later, alongside lastName and lastId.
        dialog.lastState = "kick";
    }
    
}
