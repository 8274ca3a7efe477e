/*
 * Logs a failed all-time level stops request; it holds no PendingResult and so completes none.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class AllTimeLevelStopsErrorListener implements ErrorCallback {
    AllTimeLevelStopsErrorListener() {
    }

    @Override
    public void onFailure(Throwable throwable) {
        Gdx.app.log("monthlylevelstop", "Update error 1");
    }
}
