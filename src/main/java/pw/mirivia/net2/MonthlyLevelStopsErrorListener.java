/*
 * Logs a failed monthly level stops request; it holds no PendingResult and so completes none.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class MonthlyLevelStopsErrorListener implements ErrorCallback {
    MonthlyLevelStopsErrorListener() {
    }

    @Override
    public void onFailure(Throwable throwable) {
        Gdx.app.log("monthlylevelstop", "Update error 1");
    }
}
