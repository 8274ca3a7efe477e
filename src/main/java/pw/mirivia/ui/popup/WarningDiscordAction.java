/*
 * Click action that calls LevelData.openRecoveryPage; WarningPopup binds it to its Discord icon.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class WarningDiscordAction implements Runnable {
    @Override
    public void run() {
        LevelData.openRecoveryPage();
    }
}
