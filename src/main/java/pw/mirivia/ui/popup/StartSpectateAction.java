/*
 * Spectate button action; switches the screens into spectating.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class StartSpectateAction implements Runnable {
    @Override
    public final void run() {
        Game.getScreens().setSpectating(true);
    }
}
