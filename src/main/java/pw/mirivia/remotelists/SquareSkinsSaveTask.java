/*
 * Replaces engine/formobile/squareskins_json.txt in the game's file cache with the given square
 * skins text, since append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class SquareSkinsSaveTask implements Runnable {
    private String contents;

    SquareSkinsSaveTask(String squareskinsJson) {
        contents = squareskinsJson;
    }

    @Override
    public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/squareskins_json.txt").writeString(contents, false);
    }
}
