/*
 * Completes the PendingResult from fetchFinalStats by parsing the day's stats page with
 * RatingService.parseStatsPage, as the all-time listener does.
 */
package pw.mirivia.net2;

import pw.mirivia.core.PendingResult;
import pw.mirivia.net.ResponseCallback;

final class FinalStatsListener implements ResponseCallback {
    private PendingResult result;
    private RatingService service;

    FinalStatsListener(RatingService service, PendingResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        RatingService.parseStatsPage(content, result);
        return true;
    }
}
