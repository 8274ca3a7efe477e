package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can flip the feed-by-mouse setting.
 */
final class FeedByMouseOwnerListener implements Runnable {
    private SettingsWindow screen;
    FeedByMouseOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window does the flip and any follow-up; nothing else happens here.
        screen.toggleFeedByMouse();
    }
}
