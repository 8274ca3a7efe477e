package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

/**
 * Keeps the raw clan transparent nicks response in the file cache.
 */
final class ClanTransparentNicksSaveTask implements Runnable {
    private String contents;

    ClanTransparentNicksSaveTask(String response) {
        contents = response;
    }

    @Override
    public final void run() {
        // Append is false, so each save replaces the whole previous copy of the list.
        Game.getInstance().getFileCache().getFile("engine/formobile/clantransparentnicks.js").writeString(contents, false);
    }
}
