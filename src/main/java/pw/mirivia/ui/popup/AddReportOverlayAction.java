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
        if (Game.getPopups().getReportPanel() != null) {
            Game.getPopups().getReportPanel().toFront();
            // The report panel is raised even when this panel has already left the stage.
            if (panel.getStage() != null) {
                panel.getStage().c(Game.getPopups().getReportPanel().header);
                panel.getStage().d(Game.getPopups().getReportPanel().getBody());
            }
        }
    }
}
