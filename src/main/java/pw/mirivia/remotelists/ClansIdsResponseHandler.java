/*
 * Handles the clan id list response. An empty body schedules a retry on the main thread one second
 * later and returns false. Otherwise the parsed id-to-nick map replaces the catalog's clan ids
 * even when it is empty, and the raw text is cached only if at least one entry parsed. Either way
 * the chain then moves on to refreshClanServerSkins.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

final class ClansIdsResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    ClansIdsResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateClansIds", "empty response");
            MainThread.postDelayed(1000L, new ClansIdsRetryTask(this));
            return false;
        } else {
            ObjectMap map = NicksUpdater.parseIdToNickMap(response);
            owner.skinCatalog.setClanIds(map);
            if (map.size > 0) {
                Gdx.app.log("updateClansIds", "done (" + map.size + " clans)");
                MainThread.post(new ClansIdsSaveTask(response));
            } else {
                Gdx.app.error("updateClansIds", "done (" + map.size + " clans)");
            }
            owner.refreshClanServerSkins();
            return true;
        }
    }
}
