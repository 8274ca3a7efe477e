/*
 * Failure callback for the joint config request. It logs the error, blocks the calling thread for
 * one second, then asks the owning NicksUpdater to request the joint config again.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class JointConfigErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    JointConfigErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override public final void onFailure(Throwable t) {
        Gdx.app.error("updateJointConfigFile", "failed");
        try { Thread.sleep(1000L); } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshJointConfig();
    }
}
