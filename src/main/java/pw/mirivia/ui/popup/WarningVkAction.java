/*
 * Click action that calls LevelData.openRecoveryPage; WarningPopup binds it to its VK icon.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class WarningVkAction implements Runnable {
    @Override
    public void run() {
        LevelData.openRecoveryPage();
    }
}
