/*
 * Click action that calls LevelData.openRecoveryPage; MessagePopup binds it to its VK icon.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.LevelData;

final class VkAction implements Runnable {
    @Override
    public void run() {
        LevelData.openRecoveryPage();
    }
}
