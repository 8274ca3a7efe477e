package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

/**
 * Waits one second on the calling thread, then repeats the clan transparent nicks request. This has no retry
 * limit.
 */
final class ClanTransparentNicksErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    ClanTransparentNicksErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateClanTransparentNicks", "failed");
        try {
            // Blocks whichever thread reports the failure for a second. An interrupt only cuts the
            // wait short, and the request is still repeated.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshClanTransparentNicks();
    }
}
