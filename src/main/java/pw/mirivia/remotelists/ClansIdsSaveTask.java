/*
 * Writes the raw clan id response to engine/formobile/clansidsmobile.txt in the game's file cache,
 * replacing earlier contents because append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class ClansIdsSaveTask implements Runnable {
    private String contents;

    ClansIdsSaveTask(String clansIdsMobile) {
        contents = clansIdsMobile;
    }

    @Override
    public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/clansidsmobile.txt").writeString(contents, false);
    }
}
