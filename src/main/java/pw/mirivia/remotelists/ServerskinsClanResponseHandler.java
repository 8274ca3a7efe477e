/*
 * Handles the clan server skins response. An empty body schedules a one-second delayed retry on
 * the main thread and returns false. Otherwise parseNickToIdMap's result replaces the catalog's
 * clan server skins even when it is empty, and the raw text is saved only when that map has
 * entries. Either way the chain then continues with refreshClanTransparentNicks.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

final class ServerskinsClanResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    ServerskinsClanResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateServerskinsClan", "empty response");
            MainThread.postDelayed(1000L, new ServerskinsClanRetryTask(this));
            return false;
        } else {
            ObjectMap map = NicksUpdater.parseNickToIdMap(response);
            owner.skinCatalog.setClanServerSkins(map);
            if (map.size > 0) {
                Gdx.app.log("updateServerskinsClan", "done (" + map.size + " clans)");
                MainThread.post(new ServerskinsClanSaveTask(response));
            } else {
                Gdx.app.error("updateServerskinsClan", "done (" + map.size + " clans)");
            }
            owner.refreshClanTransparentNicks();
            return true;
        }
    }
}
