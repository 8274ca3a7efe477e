package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Like the statistics overlay action, but also raises the report panel again before adding its
 * header and body.
 */
final class AddReportOverlayAction implements Runnable {

    private ResultPanel panel;

    AddReportOverlayAction(ResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (Game.ui().getHud() != null) {
            Game.ui().getHud().toFront();
            // The report panel is raised even when this panel has already left the stage.
            if (panel.getStage() != null) {
                panel.getStage().setKeyboardFocus(Game.ui().getHud().header);
                panel.getStage().setScrollFocus(Game.ui().getHud().getFocusActor());
            }
        }
    }
}
