package pw.mirivia.ui.popup;

/**
 * Forwards to the window so it can switch the language to Chinese.
 */
final class LanguageCnOwnerListener implements Runnable {
    private SettingsWindow screen;
    LanguageCnOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // The window makes the switch and any follow-up; nothing else happens here.
        screen.selectChinese();
    }
}
