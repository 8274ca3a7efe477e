/*
 * Click action that calls LevelData.openRecoveryPage; MessagePopup binds it to its email icon.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class EmailAction implements Runnable {
    @Override
    public void run() {
        LevelData.openRecoveryPage();
    }
}
