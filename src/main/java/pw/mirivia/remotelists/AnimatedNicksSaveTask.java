package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

/**
 * Keeps the raw animated nicks response in the file cache.
 */
final class AnimatedNicksSaveTask implements Runnable {
    private String contents;

    AnimatedNicksSaveTask(String response) {
        contents = response;
    }

    @Override
    public final void run() {
        // Append is false, so each save replaces the whole previous copy of the list.
        Game.getInstance().getFileCache().getFile("engine/formobile/animated.js").writeString(contents, false);
    }
}
