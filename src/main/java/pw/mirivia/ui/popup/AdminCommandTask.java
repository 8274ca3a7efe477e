package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.PacketHandler;
import pw.mirivia.resource.Strings;

/**
 * {@code AdminCommandTask} implements a runnable task that sends the chosen
 * admin command and resets the admin panel.
 */
final class AdminCommandTask implements Runnable {

    /**
     * Admin action listener that scheduled this task.
     *
     */
    private AdminActionListener match;

    /**
     * Initializes a new {@code AdminCommandTask} instance.
     *
     * @param match
     */
    AdminCommandTask(AdminActionListener match) {
        this.match = match;
    }

    /**
     * Sends, for example, lastName "abc", lastId 7, actionType 2 and language RU as "/abc 7 2
     * :ru", then resets the panel. Sending must come first, because the reset nulls these fields.
     */
    @Override
    public void run() {
        // Message format is "/name id action :language", with the language name in lower case.
        PacketHandler.sendPrivateMessage(
                new StringBuilder("/").append(this.match.owner.lastName).append(" ").append(this.match.owner.lastId).
                append(" ").append(this.match.actionType).append(" :").append(Game.getSettings().getLanguage().
                toString().toLowerCase()).toString());
        Game.getScreens().clearInput();
        // Switches back from the reason panel to the main panel.
        this.match.owner.cw.setVisible(false);
        this.match.owner.scroll.setVisible(true);
        this.match.owner.titleLabel.setText(Strings.ADMINKA_TITLE.get());
        // Clears the target fields so the next command needs a new selection.
        this.match.owner.lastId = null;
        this.match.owner.lastState = null;
        this.match.owner.lastName = null;
        // Scroll focus goes back to the list just made visible, so the wheel scrolls it again.
        Game.ui().getStage().setScrollFocus(this.match.owner.scroll);
        // Schedules the follow-up task to run after one second.
        MainThread.schedule(1000L, new ExternalCallAction());
    }
}
