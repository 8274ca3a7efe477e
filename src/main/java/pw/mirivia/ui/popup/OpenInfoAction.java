/*
 * Report button action; opens the report page through LevelData.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class OpenInfoAction implements Runnable {
    @Override
    public final void run() {
        LevelData.openReportPage();
    }
}
