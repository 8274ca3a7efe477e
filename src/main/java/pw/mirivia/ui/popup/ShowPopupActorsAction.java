/*
 * Posted by ResultScreen while a stats page is open. When run, it rechecks that the page exists
 * and the screen is on a stage, then focuses the page header for keys and its focus actor for
 * scrolling.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ShowPopupActorsAction implements Runnable {

    private ResultScreen screen;

    ShowPopupActorsAction(final ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (Game.ui().getStatsPage() != null && screen.getStage() != null) {
            screen.getStage().setKeyboardFocus(Game.ui().getStatsPage().header);
            screen.getStage().setScrollFocus(Game.ui().getStatsPage().getFocusActor());
        }
    }
}
