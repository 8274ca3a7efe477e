/*
 * Turns a transparentnicks.js body into a sorted array of the non-empty single-quoted names and
 * stores it in the owner's skinCatalog. It writes a non-empty result back to the cache, then
 * starts the rotating-nick refresh.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

final class TransparentNicksHandler implements ResponseCallback {

    /**
     * Package-visible so TransparentNicksRetryTask can reach the updater through it.
     */
    final NicksUpdater owner;

    TransparentNicksHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final boolean onResponse(String content) {
        // An empty body stores nothing and does not go on to rotating nicks; the posted retry task
        // reruns the whole fetch after 1000 ms.
        if (content.length() == 0) {
            Gdx.app.error("updateTransparentNicks", "empty response");
            MainThread.postDelayed(1000L, new TransparentNicksRetryTask(this));
            return false;
        }

        Pattern pattern = Pattern.compile("'.*?'");
        Matcher matcher = pattern.matcher(content);
        Array<String> configuredTransparentNicks = new Array<String>(true, 64);
        while (matcher.find()) {
            String raw = matcher.group();
            String trimmed = raw.substring(1, raw.length() - 1);
            if (trimmed.length() != 0) {
                configuredTransparentNicks.add(trimmed);
            }
        }
        String[] tempTransparentNicks = configuredTransparentNicks.toArray(String.class);
        // Sorted in String natural order, so the same names arrive in the catalog in the same
        // order whatever order the file lists them in.
        Arrays.sort(tempTransparentNicks);
        owner.skinCatalog.setTransparentNicks(tempTransparentNicks);
        if (tempTransparentNicks.length > 0) {
            Gdx.app.log("updateTransparentNicks", "done (" + tempTransparentNicks.length + " skins)");
            MainThread.post(new TransparentNicksCacheWriter(content));
        } else {
            Gdx.app.error("updateTransparentNicks", "done (" + tempTransparentNicks.length + " skins)");
        }
        // Runs even when no names were found, so an empty list still lets the chain go on.
        owner.refreshRotatingNicks();
        return true;
    }
}
