package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Settings button action: returns to the main menu.
 */
final class ReturnToMenuAction implements Runnable {

    @Override
    public final void run() {
        Game.ui().showSettings();
    }
}
