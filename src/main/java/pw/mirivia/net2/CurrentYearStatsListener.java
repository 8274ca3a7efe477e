package pw.mirivia.net2;

import pw.mirivia.core.PendingResult;
import pw.mirivia.net.ResponseCallback;

/**
 * Parses this year's stats page into player and clan lists; it always returns true.
 */
final class CurrentYearStatsListener implements ResponseCallback {
    private PendingResult result;
    private RatingService service;

    CurrentYearStatsListener(RatingService service, PendingResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public boolean onResponse(String content) {
        // parseStatsPage fills result from the page.
        RatingService.parseStatsPage(content, result);
        // Always true, so the save callbacks run even when the page held no rows.
        return true;
    }
}
