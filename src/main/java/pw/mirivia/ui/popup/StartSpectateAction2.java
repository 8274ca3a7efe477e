package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Spectate button action; switches the screens into spectating.
 */
final class StartSpectateAction2 implements Runnable {

    @Override
    public final void run() {
        Game.getScreens().setSpectating(true);
    }
}
