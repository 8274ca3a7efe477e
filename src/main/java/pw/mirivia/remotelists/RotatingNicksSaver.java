/*
 * Writes the raw rotating nicknames response into the game's file cache at a fixed path, replacing
 * any existing content because append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

/**
 * Saves rotating nicknames response to file.
 */
final class RotatingNicksSaver implements Runnable {
    private String response;

    RotatingNicksSaver(String response) {
        this.response = response;
    }

    @Override public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/rotatingskins.js").writeString(response, false);
    }
}
