/*
 * Click action that calls LevelData.openRecoveryPage; WarningPopup binds it to its email icon.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class WarningEmailAction implements Runnable {
    @Override
    public void run() {
        LevelData.openRecoveryPage();
    }
}
