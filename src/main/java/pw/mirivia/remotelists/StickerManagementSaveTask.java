/*
 * Overwrites engine/formobile/sticker_management.txt in the game's file cache with the raw sticker
 * management response, since append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class StickerManagementSaveTask implements Runnable {
    private String contents;

    StickerManagementSaveTask(String stickerManagementJson) {
        contents = stickerManagementJson;
    }

    @Override
    public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/sticker_management.txt").writeString(contents, false);
    }
}
