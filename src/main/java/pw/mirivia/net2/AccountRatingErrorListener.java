package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

/**
 * Only logs the failure; the PendingResult is never given a result.
 */
final class AccountRatingErrorListener implements ErrorCallback {
    AccountRatingErrorListener() {
    }

    @Override
    public void onFailure(Throwable throwable) {
        Gdx.app.log("getBattleRating", "Update error 1");
    }
}
