package pw.mirivia.remotelists;

/**
 * Delayed retry of the HD server skins request after an empty response.
 */
final class ServerSkinsHdRetryTask implements Runnable {
    private ServerSkinsHdResponseHandler owner;

    ServerSkinsHdRetryTask(ServerSkinsHdResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the updater through the handler that scheduled this retry.
        owner.owner.refreshServerSkinsHd();
    }
}
