/*
 * Runnable posted by NicksUpdater.onResponse when the nick-id body yields entries; it replaces the
 * cached nicksidsmobile.txt with that body.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class NicksIdsCacheWriter implements Runnable {

    private String body;

    NicksIdsCacheWriter(String response) {
        this.body = response;
    }

    @Override public final void run() {
        Game.getInstance().getFileCache().getFile("engine/formobile/nicksidsmobile.txt")
                .writeString(body, false);
    }
}
