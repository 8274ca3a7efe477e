/*
 * Writes the raw sticker sets response to engine/formobile/sticker_sets.txt in the game's file
 * cache, replacing the old file since append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class StickerSetsSaveTask implements Runnable {
    private String contents;

    StickerSetsSaveTask(String stickerSetsJson) {
        contents = stickerSetsJson;
    }

    @Override
    public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/sticker_sets.txt").writeString(contents, false);
    }
}
