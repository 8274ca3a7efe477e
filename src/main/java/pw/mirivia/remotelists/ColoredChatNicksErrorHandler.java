package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

/**
 * Waits one second on the calling thread, then repeats the coloured chat nicks request. This has no retry
 * limit.
 */
final class ColoredChatNicksErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    ColoredChatNicksErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateColoredChatNicks", "failed");
        try {
            // Blocks whichever thread reports the failure for a second. An interrupt only cuts the
            // wait short, and the request is still repeated.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshColoredChatNicks();
    }
}
