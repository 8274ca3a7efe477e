package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Stores the nicks with an animated skin, then requests the invisible nicks.
 */
final class AnimatedNicksResponseHandler implements ResponseCallback {

    final NicksUpdater owner;

    AnimatedNicksResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final boolean onResponse(String content) {
        // An empty body stores nothing and is retried after one second on the main thread. The
        // invisible nicks are not requested until a body arrives.
        if (content.length() == 0) {
            Gdx.app.error("updateAnimatedNicks", "empty response");
            MainThread.postDelayed(1000L, new AnimatedNicksRetryTask(this));
            return false;
        }

        // Every non-empty single-quoted value is one nick, sorted like the other nick lists.
        String[] nicks = NicksUpdater.parseQuotedStrings(content).toArray(String.class);
        Arrays.sort(nicks);
        owner.skinCatalog.setAnimatedNicks(nicks);
        // Only a non-empty list is written to the cache, so an empty one never replaces a cached
        // copy.
        if (nicks.length > 0) {
            Gdx.app.log("updateAnimatedNicks", "done (" + nicks.length + " skins)");
            MainThread.post(new AnimatedNicksSaveTask(content));
        } else {
            Gdx.app.error("updateAnimatedNicks", "done (" + nicks.length + " skins)");
        }
        // The chain goes on even when no nick was found.
        owner.refreshInvisibleNicks();
        return true;
    }
}
