package pw.mirivia.net2;

import pw.mirivia.core.RankingProvider;
import pw.mirivia.net.ResponseCallback;

/**
 * Fills the all-time level ranking; it always returns true.
 */
final class AllTimeLevelStopsListener implements ResponseCallback {
    private RankingProvider result;
    private RatingService service;

    AllTimeLevelStopsListener(RatingService service, RankingProvider result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        RatingService.parseLevelRating(content, result);
        return true;
    }
}
