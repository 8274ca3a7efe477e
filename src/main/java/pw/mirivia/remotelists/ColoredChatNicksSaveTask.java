package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

/**
 * Keeps the raw coloured chat nicks response in the file cache.
 */
final class ColoredChatNicksSaveTask implements Runnable {
    private String contents;

    ColoredChatNicksSaveTask(String response) {
        contents = response;
    }

    @Override
    public final void run() {
        // Append is false, so each save replaces the whole previous copy of the list.
        Game.getInstance().getFileCache().getFile("engine/formobile/coloredchatnicks.txt").writeString(contents, false);
    }
}
