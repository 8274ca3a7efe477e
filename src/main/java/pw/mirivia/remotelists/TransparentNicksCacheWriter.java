/*
 * Runnable, posted by TransparentNicksHandler once at least one name was parsed, that replaces the
 * cached transparentnicks.js with the received body.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class TransparentNicksCacheWriter implements Runnable {

    private String body;

    TransparentNicksCacheWriter(String response) {
        this.body = response;
    }

    @Override public final void run() {
        Game.getInstance().getFileCache().getFile("engine/formobile/transparentnicks.js")
                .writeString(body, false);
    }
}
