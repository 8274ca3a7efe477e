/*
 * Handles the square skins response by pulling out every quoted string, parsing each non-empty one
 * as JSON and storing the re-serialized values in the owner's skin catalog. A non-empty list is
 * handed to SquareSkinsSaveTask with the raw response, and the sticker sets refresh follows.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Handler for square skins list updater
 */
final class SquareSkinsHandler implements ResponseCallback {
    final NicksUpdater owner;

    SquareSkinsHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateSquareSkins", "empty response");
            MainThread.postDelayed(1000L, new SquareSkinsCallback(this));
            return false;
        }

        // every quoted string in the response is one entry
        Pattern pattern = Pattern.compile("\".*?\"");
        // The non-greedy pattern stops at the next quote: for ["a","b"] it matches "a" and then
        // "b", never one span covering both.
        Matcher matcher = pattern.matcher(response);
        // A libGDX ordered Array with an initial capacity of 64, which grows as needed.
        Array<String> array = new Array<String>(true, 64);

        while (matcher.find()) {
            String group = matcher.group();
            // Strips the surrounding quotes; an empty pair gives an empty string, which is skipped
            // below.
            group = group.substring(1, group.length() - 1);
            if (group.length() != 0) {
                JsonReader r = new JsonReader();
                JsonValue val = r.parse(group);
                // Stores the parsed value's toString form rather than the raw quoted text.
                array.add(val.toString());
            }
        }

        owner.skinCatalog.setSquareSkins(array);

        if (array.size > 0) {
            Gdx.app.log("updateSquareSkins", "done ("+array.size+" skins)");
            MainThread.post(new SquareSkinsSaveTask(response));
        } else {
            Gdx.app.error("updateSquareSkins", "done ("+array.size+" skins)");
        }
        owner.refreshStickerSets();
        return true;
    }
}
