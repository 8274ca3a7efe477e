/*
 * Runnable, posted by InvisibleNicksHandler once at least one name was parsed, that replaces the
 * cached invisiblenicks.js with the received body.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class InvisibleNicksCacheWriter implements Runnable {

    private String body;

    InvisibleNicksCacheWriter(String response) {
        this.body = response;
    }

    @Override public final void run() {
        Game.getInstance().getFileCache().getFile("engine/formobile/invisiblenicks.js")
                .writeString(body, false);
    }
}
