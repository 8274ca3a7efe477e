package pw.mirivia.remotelists;

/**
 * Delayed retry of the clan transparent nicks request after an empty response.
 */
final class ClanTransparentNicksRetryTask implements Runnable {
    private ClanTransparentNicksResponseHandler owner;

    ClanTransparentNicksRetryTask(ClanTransparentNicksResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the updater through the handler that scheduled this retry after an empty body.
        owner.owner.refreshClanTransparentNicks();
    }
}
