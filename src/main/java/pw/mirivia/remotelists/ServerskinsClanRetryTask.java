/*
 * Main-thread retry that re-requests the clan server skins through the NicksUpdater behind its
 * response handler.
 */
package pw.mirivia.remotelists;

final class ServerskinsClanRetryTask implements Runnable {
    private ServerskinsClanResponseHandler owner;

    ServerskinsClanRetryTask(ServerskinsClanResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshClanServerSkins();
    }
}
