package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

/**
 * Waits one second on the calling thread, then repeats the HD server skins request. This has no retry
 * limit.
 */
final class ServerSkinsHdErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    ServerSkinsHdErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateServerskinsPersHD", "failed");
        try {
            // Blocks whichever thread reports the failure for a second. An interrupt only cuts the
            // wait short, and the request is still repeated.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshServerSkinsHd();
    }
}
