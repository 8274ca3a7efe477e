/*
 * Parses the JSON reply to fetchTopDonators into ranking entries, using each row's total as
 * points, and completes the PendingResult with the list in both RankingData slots.
 */
package pw.mirivia.net2;

import java.util.HashMap;
import java.util.Iterator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import pw.mirivia.core.PendingResult;
import pw.mirivia.net.ResponseCallback;

final class TopDonatorsListener implements ResponseCallback {
    private PendingResult result;
    private RatingService service;

    TopDonatorsListener(RatingService service, PendingResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        Array<RankingEntry> list = new Array();
        // Without a "rating" key the list stays empty and the result is still set.
        HashMap<String, Array> data = new Json().fromJson(HashMap.class, content);
        if (data.containsKey("rating")) {
            Iterator it = data.get("rating").iterator();
            while (it.hasNext()) {
                JsonValue rating = (JsonValue) it.next();
                int points = rating.getInt("total");
                int place = rating.getInt("place");
                String name = rating.getString("name");
                String self = rating.getString("self");
                String goldNick = "0";
                // A self value other than "0" is passed on as the gold nick itself, e.g. self
                // "abc" gives "abc"; otherwise the entry gets "0".
                if (!self.equals("0")) {
                    goldNick = self;
                }
                list.add(new RankingEntry(place, points, name, goldNick, (byte) 0));
            }
        }
        result.setResult(new RankingData(list, list));
        return true;
    }
}
