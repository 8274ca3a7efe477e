package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Secondary-dialog counterpart of ShowPopupActorsAction; it brings the dialog forward again even
 * when the screen is detached.
 */
final class ShowSecondaryActorsAction implements Runnable {

    private ResultScreen screen;

    ShowSecondaryActorsAction(final ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (Game.getPopups().getLoginWindow() != null) {
            Game.getPopups().getLoginWindow().toFront();
            if (screen.getStage() != null) {
                screen.getStage().setKeyboardFocus(Game.getPopups().getLoginWindow().header);
                screen.getStage().setScrollFocus(Game.getPopups().getLoginWindow().getFocusActor());
            }
        }
    }
}
