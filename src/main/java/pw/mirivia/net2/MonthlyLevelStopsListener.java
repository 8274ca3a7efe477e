/*
 * Completes the PendingResult from fetchMonthlyLevelStops by parsing the JSON reply with
 * RatingService.parseLevelRating, where level becomes the points and self "1" marks the player.
 */
package pw.mirivia.net2;

import pw.mirivia.core.PendingResult;
import pw.mirivia.net.ResponseCallback;

final class MonthlyLevelStopsListener implements ResponseCallback {
    private PendingResult result;
    private RatingService service;

    MonthlyLevelStopsListener(RatingService service, PendingResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        RatingService.parseLevelRating(content, result);
        return true;
    }
}
