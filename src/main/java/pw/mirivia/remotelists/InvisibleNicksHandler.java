/*
 * Turns an invisiblenicks.js body into a sorted array of the non-empty single-quoted names and
 * stores it in the owner's skinCatalog. It writes a non-empty result back to the cache, then
 * starts the transparent-nick refresh.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

final class InvisibleNicksHandler implements ResponseCallback {

    /**
     * Package-visible so InvisibleNicksRetryTask can reach the updater through it.
     */
    final NicksUpdater owner;

    InvisibleNicksHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final boolean onResponse(String content) {
        // An empty body stores nothing and does not go on to transparent nicks; the posted retry
        // task reruns the whole fetch after 1000 ms.
        if (content.length() == 0) {
            Gdx.app.error("updateInvisibleNicks", "empty response");
            MainThread.postDelayed(1000L, new InvisibleNicksRetryTask(this));
            return false;
        }
        // проверяет все что находится в одинарных кавычках
        Pattern pattern = Pattern.compile("'.*?'");
        Matcher matcher = pattern.matcher(content);
        Array<String> invisibleNicks = new Array<String>(true, 64);
        // пока находит искомое…
        while (matcher.find()) {
            String raw = matcher.group();
            String trimmed = raw.substring(1, raw.length() - 1);
            if (trimmed.length() != 0) {
                invisibleNicks.add(trimmed);
            }
        }
        String[] sortedNicks = invisibleNicks.toArray(String.class);
        // Sorted in String natural order, so the same names arrive in the catalog in the same
        // order whatever order the file lists them in.
        Arrays.sort(sortedNicks);
        owner.skinCatalog.setInvisibleNicks(sortedNicks);
        if (sortedNicks.length > 0) {
            Gdx.app.log("updateInvisibleNicks", "done (" + sortedNicks.length + " skins)");
            MainThread.post(new InvisibleNicksCacheWriter(content));
        } else {
            Gdx.app.error("updateInvisibleNicks", "done (" + sortedNicks.length + " skins)");
        }
        // Runs even when no names were found, so an empty list still lets the chain go on.
        owner.refreshTransparentNicks();
        return true;
    }
}
