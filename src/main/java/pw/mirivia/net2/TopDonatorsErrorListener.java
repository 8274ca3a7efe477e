/*
 * Logs a failed top donators request; it holds no PendingResult and so completes none.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class TopDonatorsErrorListener implements ErrorCallback {
    TopDonatorsErrorListener() {
    }

    @Override
    public void onFailure(Throwable throwable) {
        Gdx.app.log("topdonators", "Update error 1");
    }
}
