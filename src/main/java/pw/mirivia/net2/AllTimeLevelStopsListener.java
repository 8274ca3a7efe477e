/*
 * Completes the PendingResult from fetchAllTimeLevelStops by handing the JSON reply to
 * RatingService.parseLevelRating, the same parser the monthly listener uses.
 */
package pw.mirivia.net2;

import pw.mirivia.core.PendingResult;
import pw.mirivia.net.ResponseCallback;

final class AllTimeLevelStopsListener implements ResponseCallback {
    private PendingResult result;
    private RatingService service;

    AllTimeLevelStopsListener(RatingService service, PendingResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        RatingService.parseLevelRating(content, result);
        return true;
    }
}
