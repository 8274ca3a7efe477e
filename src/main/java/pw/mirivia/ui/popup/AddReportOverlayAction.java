package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Like the statistics overlay action, but also raises the login window again before adding its
 * header and body.
 */
final class AddReportOverlayAction implements Runnable {

    private ResultPanel panel;

    AddReportOverlayAction(ResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (Game.ui().getLoginWindow() != null) {
            Game.ui().getLoginWindow().toFront();
            // The login window is raised even when this panel has already left the stage.
            if (panel.getStage() != null) {
                panel.getStage().setKeyboardFocus(Game.ui().getLoginWindow().header);
                panel.getStage().setScrollFocus(Game.ui().getLoginWindow().getFocusActor());
            }
        }
    }
}
