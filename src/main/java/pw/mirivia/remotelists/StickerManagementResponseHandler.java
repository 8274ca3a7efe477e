/*
 * Handles the sticker management response. An empty body posts a retry one second later on the
 * main thread and returns false. A non-empty body is parsed and always replaces the catalog's
 * sticker management map, even with zero entries. The raw text is written to disk only when
 * parsing yields at least one entry.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

final class StickerManagementResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    StickerManagementResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateStickerManagement", "empty response");
            MainThread.postDelayed(1000L, new StickerManagementRetryTask(this));
            return false;
        } else {
            // Parsed with the same parseNickToIdMap as the clan server skins.
            ObjectMap map = NicksUpdater.parseNickToIdMap(response);
            owner.skinCatalog.setStickerManagement(map);
            if (map.size > 0) {
                Gdx.app.log("updateStickerManagement", "done (" + map.size + " skins)");
                MainThread.post(new StickerManagementSaveTask(response));
            } else {
                Gdx.app.error("updateStickerManagement", "done (" + map.size + " skins)");
            }
            // Any non-empty response moves the chain on to the server skins list, whether or not
            // anything parsed.
            owner.refreshServerSkins();
            return true;
        }
    }
}
