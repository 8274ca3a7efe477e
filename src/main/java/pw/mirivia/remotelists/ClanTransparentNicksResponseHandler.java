package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Stores the clans whose skins are drawn transparent; the last step of the clan chain.
 */
final class ClanTransparentNicksResponseHandler implements ResponseCallback {

    final NicksUpdater owner;

    ClanTransparentNicksResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final boolean onResponse(String content) {
        // An empty body stores nothing and is retried after one second on the main thread.
        if (content.length() == 0) {
            Gdx.app.error("updateClanTransparentNicks", "empty response");
            MainThread.postDelayed(1000L, new ClanTransparentNicksRetryTask(this));
            return false;
        }

        // Every non-empty single-quoted value is one nick, sorted like the other nick lists.
        String[] nicks = NicksUpdater.parseQuotedStrings(content).toArray(String.class);
        Arrays.sort(nicks);
        // This setter drops the built clan packs, so the next clan lookup makes them again with
        // these transparency flags.
        owner.skinCatalog.setClanTransparentNicks(nicks);
        // Only a non-empty list is cached. Nothing further is requested after this step.
        if (nicks.length > 0) {
            Gdx.app.log("updateClanTransparentNicks", "done (" + nicks.length + " skins)");
            MainThread.post(new ClanTransparentNicksSaveTask(content));
        } else {
            Gdx.app.error("updateClanTransparentNicks", "done (" + nicks.length + " skins)");
        }
        return true;
    }
}
