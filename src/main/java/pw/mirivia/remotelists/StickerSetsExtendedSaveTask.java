/*
 * Overwrites engine/formobile/sticker_sets_extended.txt in the game's file cache with the raw
 * extended sticker sets response, since append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class StickerSetsExtendedSaveTask implements Runnable {
    private String contents;

    StickerSetsExtendedSaveTask(String stickerSetsJson) {
        contents = stickerSetsJson;
    }

    @Override
    public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/sticker_sets_extended.txt").writeString(contents, false);
    }
}
