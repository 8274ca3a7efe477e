package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the French-messages setting.
 */
final class ShowFrenchMessagesOwnerListener implements Runnable {
    private SettingsWindow screen;
    ShowFrenchMessagesOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The flip, and any refresh after it, is left to the window.
        screen.toggleShowFrenchMessages();
    }
}
