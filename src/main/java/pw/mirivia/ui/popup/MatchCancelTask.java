package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.PacketHandler;
import pw.mirivia.resource.Strings;

/**
 * {@code MatchCancelTask} implements a runnable task that sends the chosen
 * admin command and resets the admin panel.
 */
final class MatchCancelTask implements Runnable {

    /**
     * Admin action listener that scheduled this task.
     *
     */
    private AdminActionListener match;

    /**
     * Initializes a new {@code MatchCancelTask} instance.
     *
     * @param match
     */
    MatchCancelTask(AdminActionListener match) {
        this.match = match;
    }

    @Override
    public void run() {
        // Message format is "/name id action :language", with the language name in lower case.
        PacketHandler.sendPrivateMessage(
                new StringBuilder("/").append(this.match.owner.targetName).append(" ").append(this.match.owner.targetId).
                append(" ").append(this.match.actionType).append(" :").append(Game.getSettings().getLanguage().
                toString().toLowerCase()).toString());
        Game.getScreens().clearInput();
        // Switches back from the reason panel to the main panel.
        this.match.owner.reasonPanel.setVisible(false);
        this.match.owner.mainPanel.setVisible(true);
        this.match.owner.titleLabel.setText(Strings.ADMINKA_TITLE.get());
        // Clears the target fields so the next command needs a new selection.
        this.match.owner.targetId = null;
        this.match.owner.targetInfo = null;
        this.match.owner.targetName = null;
        Game.getScreens().getFocusHandler().setFocus(this.match.owner.mainPanel);
        // Schedules the follow-up task to run after one second.
        MainThread.schedule(1000L, new AdminFollowUpTask());
    }
}
