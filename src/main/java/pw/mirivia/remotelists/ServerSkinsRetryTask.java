package pw.mirivia.remotelists;

/**
 * Delayed retry of the server skins request after an empty response.
 */
final class ServerSkinsRetryTask implements Runnable {
    private ServerSkinsResponseHandler owner;

    ServerSkinsRetryTask(ServerSkinsResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the updater through the handler that scheduled this retry.
        owner.owner.refreshServerSkins();
    }
}
