/*
 * Runnable that calls selectEnglish on the SettingsWindow it was given at construction.
 */
package pw.mirivia.ui.popup;

final class SelectEnglishAction implements Runnable {
    private SettingsWindow screen;

    SelectEnglishAction(SettingsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.selectEnglish();
    }
}
