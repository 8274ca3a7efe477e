package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

/**
 * Keeps the raw HD server skins response in the file cache.
 */
final class ServerSkinsHdSaveTask implements Runnable {
    private String contents;

    ServerSkinsHdSaveTask(String response) {
        contents = response;
    }

    @Override
    public final void run() {
        // Append is false, so each save replaces the whole previous copy of the list.
        Game.getInstance().getFileCache().getFile("engine/formobile/serverskinsHD_pers_nocode.txt").writeString(contents, false);
    }
}
