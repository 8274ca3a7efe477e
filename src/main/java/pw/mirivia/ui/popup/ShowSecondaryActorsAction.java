/*
 * Posted by ResultScreen while a login window is open. When run, it raises the window again and,
 * if the screen is still on a stage, focuses the window header for keys and its focus actor for
 * scrolling.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ShowSecondaryActorsAction implements Runnable {

    private ResultScreen screen;

    ShowSecondaryActorsAction(final ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (Game.ui().getLoginWindow() != null) {
            Game.ui().getLoginWindow().toFront();
            if (screen.getStage() != null) {
                screen.getStage().setKeyboardFocus(Game.ui().getLoginWindow().header);
                screen.getStage().setScrollFocus(Game.ui().getLoginWindow().getFocusActor());
            }
        }
    }
}
