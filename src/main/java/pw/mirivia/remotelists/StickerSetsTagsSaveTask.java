/*
 * Overwrites engine/formobile/sticker_sets_tags.txt in the game's file cache with the full tags
 * and categories response, since append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class StickerSetsTagsSaveTask implements Runnable {
    private String contents;

    StickerSetsTagsSaveTask(String stickerSetsTagsJson) {
        contents = stickerSetsTagsJson;
    }

    @Override
    public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/sticker_sets_tags.txt").writeString(contents, false);
    }
}
