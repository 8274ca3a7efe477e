package pw.mirivia.remotelists;

/**
 * Delayed retry of the animated nicks request after an empty response.
 */
final class AnimatedNicksRetryTask implements Runnable {
    private AnimatedNicksResponseHandler owner;

    AnimatedNicksRetryTask(AnimatedNicksResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the updater through the handler that scheduled this retry.
        owner.owner.refreshAnimatedNicks();
    }
}
