/*
 * Handles the joint config response, a JSON object whose "br", "a" and "m" string fields each hold
 * quoted names. These fields are parsed into the owner's skin catalog as battle rating servers,
 * admins and moderators. A non-empty server list causes the response to be cached to file. An
 * empty response schedules a retry; otherwise the sequence continues with refreshSquareSkins.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Handles the joint config response: battle rating servers, admins and moderators lists.
 */
final class ServerListsHandler implements ResponseCallback {
    final NicksUpdater owner;

    ServerListsHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateJointConfigFile", "empty response");
            MainThread.postDelayed(1000L, new ServerListsRetry(this));
            return false;
        }

        NicksUpdater.parseQuotedStrings(response).toArray(String.class);
        // getString on libGDX JsonValue throws when the named child is absent, so all three fields
        // must be present for this method to finish.
        JsonValue json = new JsonReader().parse(response);
        //battle rating servers
        String[] battleRatingServers = NicksUpdater.parseQuotedStrings(json.getString("br")).toArray(String.class);
        owner.skinCatalog.setBattleRatingServers(battleRatingServers);
        if (battleRatingServers.length > 0) {
            Gdx.app.log("updateBattleRatingServersList", "done ("+battleRatingServers.length+" servers)");
            // The whole joint config body is saved, not only the server list.
            MainThread.post(new BattleRatingServersSaver(response));
        } else {
            Gdx.app.error("updateBattleRatingServersList", "done ("+battleRatingServers.length+" skins)");
        }

        String[] updatedAdminsArray = (NicksUpdater.parseQuotedStrings(json.getString("a"))).toArray(String.class);
        final String[] updatedAdminsHardcoded = {"anus", "root"};
        // An empty admins list falls back to the built-in pair instead of leaving the catalog
        // without admins.
        if (updatedAdminsArray.length > 0) {
            owner.skinCatalog.setAdmins(updatedAdminsArray);
            Gdx.app.log("updateAdminsList", "done ("+updatedAdminsArray.length+" skins)");
        } else {
            //fallback
            owner.skinCatalog.setAdmins(updatedAdminsHardcoded);
            Gdx.app.log("updateAdminsList with hardcoded", "done ("+updatedAdminsHardcoded.length+" skins)");
        }

        String[] updatedModersArray = (NicksUpdater.parseQuotedStrings(json.getString("m"))).toArray(String.class);
        // Unlike admins, an empty moderators list is only logged and setModerators is not called,
        // so the catalog keeps whatever it held before.
        if (updatedModersArray.length > 0) {
            owner.skinCatalog.setModerators(updatedModersArray);
            Gdx.app.log("updateModsList", "done ("+updatedModersArray.length+" skins)");
        } else {
            Gdx.app.log("updateModsList", "error ("+updatedModersArray.length+" skins)");
        }

        // Reached after every non-empty response, whatever the three lists contained.
        owner.refreshSquareSkins();
        return true;
    }
}
