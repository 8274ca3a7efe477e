package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Stores the players' HD server skins (nick to skin id), then requests the animated nicks.
 */
final class ServerSkinsHdResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    ServerSkinsHdResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        // An empty body stores nothing and is retried after one second on the main thread.
        if (response.length() == 0) {
            Gdx.app.error("updateServerskinsPersHD", "empty response");
            MainThread.postDelayed(1000L, new ServerSkinsHdRetryTask(this));
            return false;
        } else {
            // "nick:skinId" lines, the same format as the clan server skins.
            ObjectMap map = NicksUpdater.parseNickToIdMap(response);
            // These ids win over the plain server skins when packs are made. The packs are only
            // rebuilt after setSquareSkins.
            owner.skinCatalog.setServerSkinsHd(map);
            // Only a non-empty map is cached.
            if (map.size > 0) {
                Gdx.app.log("updateServerskinsPersHD", "done (" + map.size + " skins)");
                MainThread.post(new ServerSkinsHdSaveTask(response));
            } else {
                Gdx.app.error("updateServerskinsPersHD", "done (" + map.size + " skins)");
            }
            // The animated nicks are requested even when this map came out empty.
            owner.refreshAnimatedNicks();
            return true;
        }
    }
}
