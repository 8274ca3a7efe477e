/*
 * Click action that calls LevelData.openRecoveryPage; MessagePopup binds it to its Discord icon.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class DiscordAction implements Runnable {
    @Override
    public void run() {
        LevelData.openRecoveryPage();
    }
}
