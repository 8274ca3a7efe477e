/*
 * Retries the clan server skins download after a failed request. It logs, blocks the delivering
 * thread for one second, then calls the owner's refreshClanServerSkins; an interrupt only cuts the
 * wait short.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import pw.mirivia.net.ErrorCallback;

final class ServerskinsClanErrorHandler implements ErrorCallback {
    private NicksUpdater owner;

    ServerskinsClanErrorHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable caught) {
        Gdx.app.error("updateServerskinsClan", "failed");
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.refreshClanServerSkins();
    }
}
