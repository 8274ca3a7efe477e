/*
 * Parses the JSON reply to fetchAccountRating into ranking entries, taking points as a float plus
 * place, color and name from each row, and completes the PendingResult with the list in both
 * RankingData slots.
 */
package pw.mirivia.net2;

import java.util.HashMap;
import java.util.Iterator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import pw.mirivia.core.PendingResult;
import pw.mirivia.net.ResponseCallback;

final class AccountRatingListener implements ResponseCallback {
    private PendingResult result;
    private RatingService service;

    AccountRatingListener(RatingService service, PendingResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        Array<RankingEntry> list = new Array();
        // Without a "rating" key the list stays empty and the result is still set, so the caller
        // gets empty rankings rather than nothing.
        HashMap<String, Array> data = new Json().fromJson(HashMap.class, content);
        if (data.containsKey("rating")) {
            Iterator it = data.get("rating").iterator();
            while (it.hasNext()) {
                JsonValue rating = (JsonValue) it.next();
                float points = rating.getFloat("rating");
                int place = rating.getInt("place");
                int color = rating.getInt("color");
                rating.getInt("kills");
                rating.getInt("deaths");
                String name = rating.getString("name");
                String self = rating.getString("self");
                boolean currentPlayer = false;
                // Any self value other than "0" marks the current player, whereas parseLevelRating
                // accepts only "1".
                if (!self.equals("0")) {
                    currentPlayer = true;
                }
                list.add(new RankingEntry(points, place, name, currentPlayer, color));
            }
        }
        result.setResult(new RankingData(list, list));
        return true;
    }
}
