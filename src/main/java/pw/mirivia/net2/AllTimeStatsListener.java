package pw.mirivia.net2;

import pw.mirivia.core.RankingProvider;
import pw.mirivia.net.ResponseCallback;

/**
 * Parses the all-time stats page into player and clan lists; it always returns true.
 */
final class AllTimeStatsListener implements ResponseCallback {
    private RankingProvider result;
    private RatingService service;

    AllTimeStatsListener(RatingService service, RankingProvider result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        RatingService.parseStatsPage(content, result);
        return true;
    }
}
