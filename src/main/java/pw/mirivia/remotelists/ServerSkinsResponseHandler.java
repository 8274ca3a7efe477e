/*
 * Handles the server skins reply. An empty body logs an error, schedules a retry one second later
 * on the main thread and returns false. Any other body is parsed into the catalog and, if it holds
 * skins, saved to the file cache.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Stores the players' server skins (nick to skin id), then requests the HD ones.
 */
final class ServerSkinsResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    ServerSkinsResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateServerskinsPers", "empty response");
            // The retry is queued on the main thread rather than slept on the calling thread.
            MainThread.postDelayed(1000L, new ServerSkinsRetryTask(this));
            return false;
        } else {
            // "nick:skinId" lines, the same format as the clan server skins.
            ObjectMap map = NicksUpdater.parseNickToIdMap(response);
            // The old map is replaced even when nothing parsed, which clears the previous skins.
            owner.skinCatalog.setServerSkins(map);
            if (map.size > 0) {
                Gdx.app.log("updateServerskinsPers", "done (" + map.size + " skins)");
                MainThread.post(new ServerSkinsSaveTask(response));
            } else {
                Gdx.app.error("updateServerskinsPers", "done (" + map.size + " skins)");
            }
            // Runs even when no skin parsed, so only an empty body holds back the HD request.
            owner.refreshServerSkinsHd();
            return true;
        }
    }
}
