/*
 * Report button action; it only forwards to LevelData.openReportPage.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class OpenReportPageAction implements Runnable {

    @Override
    public final void run() {
        LevelData.openReportPage();
    }
}
