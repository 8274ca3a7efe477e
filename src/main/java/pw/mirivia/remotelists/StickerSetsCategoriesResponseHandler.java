/*
 * Handles the sticker set tags and categories response, then continues to the extended sticker
 * sets. An empty body schedules a one-second delayed retry on the main thread and returns false.
 * Otherwise both lists are stored in the catalog, each possibly null, and the extended download is
 * requested.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

import java.util.HashMap;

/**
 * Parses a JSON object whose entries "1" and "2" each map numeric string ids to names. Both lists
 * are stored as StickerCategory objects.
 */
final class StickerSetsCategoriesResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    StickerSetsCategoriesResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateStickerSetsCategories", "empty response");
            MainThread.postDelayed(1000L, new StickerSetsCategoriesRetryTask(this));
            return false;
        } else {
            Json jsonRoot = new Json();
            // libGDX Json reads the whole response as a map from top-level keys to values, which
            // the code then uses as JsonValue objects.
            HashMap<String, JsonValue> entries = jsonRoot.fromJson(HashMap.class, response);

            Array<StickerCategory> tags = null;
            Array<StickerCategory> categories = null;
            // "1" holds the tags, "2" the categories, both as id -> name
            JsonValue tagsJson = entries.get("1");
            // A missing "1" key leaves tags null, and null is what setStickerSetTags receives
            // below.
            if (tagsJson != null) {
                tags = new Array<StickerCategory>(tagsJson.size);
                for (JsonValue kv : tagsJson) {
                    // Each key must be an integer string; a non-numeric key makes Integer.valueOf
                    // throw NumberFormatException, which leaves onResponse before anything is
                    // stored. For example {"1":{"5":"a"}} yields one StickerCategory with id 5 and
                    // name "a".
                    int id = Integer.valueOf(kv.name);
                    String name = kv.asString();
                    tags.add(new StickerCategory(id, name));
                }
            }
            JsonValue categoriesJson = entries.get("2");
            if (categoriesJson != null) {
                categories = new Array<StickerCategory>(categoriesJson.size);
                for (JsonValue kv : categoriesJson) {
                    int id = Integer.valueOf(kv.name);
                    String name = kv.asString();
                    categories.add(new StickerCategory(id, name));
                }
            }
            // Packs both lists into one raw array that the lines below index and cast back, so
            // results[0] is tags and results[1] is categories.
            Array[] results = new Array[]{tags, categories};

            owner.skinCatalog.setStickerSetTags((Array<StickerCategory>) results[0]);
            // A null or empty list is logged as an error with a literal count of 0, but it is
            // still stored first.
            if (results[0] != null && results[0].size > 0) {
                Gdx.app.log("updateStickerSetsTags", "done (" + results[0].size + " tags)");
            } else {
                Gdx.app.error("updateStickerSetsTags", "done (0 tags)");
            }
            owner.skinCatalog.setStickerSetCategories((Array<StickerCategory>) results[1]);
            if (results[1] != null && results[1].size > 0) {
                Gdx.app.log("updateStickerSetsCategories", "done (" + results[1].size + " categories)");
            } else {
                Gdx.app.error("updateStickerSetsCategories", "done (0 categories)");
            }
            // The whole response, tags and categories together, is cached only when both lists are
            // non-empty.
            if (results[0] != null && results[0].size > 0 && results[1] != null && results[1].size > 0) {
                MainThread.post(new StickerSetsTagsSaveTask(response));
            }
            // Runs even when either list is missing, so the extended sets download never depends
            // on this response parsing to any entries.
            owner.refreshStickerSetsExtended();
            return true;
        }
    }
}
