/*
 * Handles the extended sticker sets response. An empty body schedules a one-second delayed retry
 * on the main thread and returns false. Otherwise the parsed array replaces the catalog's extended
 * sets even when it is empty, and the raw text is saved only when at least one set parsed. Unlike
 * the other handlers, it requests no further download.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

final class StickerSetsExtendedResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    StickerSetsExtendedResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateStickerSetsExtended", "empty response");
            MainThread.postDelayed(1000L, new StickerSetsExtendedRetryTask(this));
            return false;
        } else {
            // NicksUpdater.parseStickerSets receives owner as an argument together with the
            // response.
            Array all = NicksUpdater.parseStickerSets(owner, response);
            owner.skinCatalog.setExtendedStickerSets(all);
            if (all.size > 0) {
                Gdx.app.log("updateStickerSetsExtended", "done (" + all.size + " sets)");
                MainThread.post(new StickerSetsExtendedSaveTask(response));
            } else {
                Gdx.app.error("updateStickerSetsExtended", "done (" + all.size + " sets)");
            }
            return true;
        }
    }
}
