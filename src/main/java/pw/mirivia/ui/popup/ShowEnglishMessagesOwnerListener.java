package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the English-messages setting.
 */
final class ShowEnglishMessagesOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowEnglishMessagesOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The flip, and any refresh after it, is left to the window.
        screen.toggleShowEnglishMessages();
    }
}
