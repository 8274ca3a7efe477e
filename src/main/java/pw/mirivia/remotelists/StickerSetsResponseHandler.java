/*
 * Turns the sticker sets response into a map from set id to nine values and stores it in the
 * catalog. The response is read as a flat list of integers by parseNumbers. An empty body
 * schedules a one-second delayed retry on the main thread and returns false. Otherwise the map is
 * stored even when it is empty, the raw text is saved only when it is not, and the categories
 * download follows.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

final class StickerSetsResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    StickerSetsResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateStickerSets", "empty response");
            MainThread.postDelayed(1000L, new StickerSetsRetryTask(this));
            return false;
        } else {
            IntArray array = NicksUpdater.parseNumbers(response);
            ObjectMap<Integer, Integer[]> map = new ObjectMap<Integer, Integer[]>();
            // each record is a set id followed by nine values
            for (int i = 0; i < array.size; i += 9) {
                Integer setId = array.get(i++);
                Integer[] skins = new Integer[9];
                // At this point i already points past the id, so j runs over the nine values and j
                // - i fills skins[0] through skins[8].
                for (int j = i; j < i + 9; j++) {
                    skins[j - i] = array.get(j);
                }
                // If a set id repeats, the later record replaces the earlier one, so map.size
                // counts distinct ids.
                map.put(setId, skins);
            }
            owner.skinCatalog.setStickerSets(map);
            if (map.size > 0) {
                Gdx.app.log("updateStickerSets", "done (" + map.size + " sets)");
                MainThread.post(new StickerSetsSaveTask(response));
            } else {
                Gdx.app.error("updateStickerSets", "done (" + map.size + " sets)");
            }
            owner.refreshStickerSetsCategories();
            return true;
        }
    }
}
