package pw.mirivia.remotelists;

/**
 * Delayed retry of the coloured chat nicks request after an empty response.
 */
final class ColoredChatNicksRetryTask implements Runnable {
    private ColoredChatNicksResponseHandler owner;

    ColoredChatNicksRetryTask(ColoredChatNicksResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the updater through the handler that scheduled this retry after an empty body.
        owner.owner.refreshColoredChatNicks();
    }
}
