package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the chat-disabled setting.
 */
final class DisableChatOwnerListener implements Runnable {
    private SettingsWindow screen;
    DisableChatOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleDisableChat();
    }
}
