/*
 * Settings button action; asks the UI to show the settings screen.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class OpenSettingsAction implements Runnable {
    @Override
    public final void run() {
        Game.ui().showSettings();
    }
}
