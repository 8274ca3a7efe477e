/*
 * Handles the rotating nicknames response by parsing its quoted strings and sorting them. The
 * sorted list goes into the owner's skin catalog, and the raw response is saved to file on the
 * main thread when the list is non-empty. The handler then moves the update sequence on by calling
 * refreshJointConfig.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Updates list of rotating nicknames
 */
final class RotatingNicksHandler implements ResponseCallback {
    final NicksUpdater owner;

    RotatingNicksHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final boolean onResponse(String response) {
        // An empty body counts as a failed fetch, so a retry is scheduled one second later and the
        // catalog is left untouched.
        if (response.length() == 0) {
            Gdx.app.error("updateRotatingNicks", "empty response");
            MainThread.postDelayed(1000L, new RotatingNicksRetry(this));
            return false;
        }
        String[] array = NicksUpdater.parseQuotedStrings(response).toArray(String.class);
        Arrays.sort(array);
        owner.skinCatalog.setRotatingNicks(array);

        if (array.length > 0) {
            Gdx.app.log("updateRotatingNicks", "done ("+array.length+" skins)");
            MainThread.post(new RotatingNicksSaver(response));
        } else {
            Gdx.app.error("updateRotatingNicks", "done ("+array.length+" skins)");
        }
        // Runs even when the parsed list is empty, so a response with no names still lets the
        // sequence continue.
        owner.refreshJointConfig();
        return true;
    }
}
