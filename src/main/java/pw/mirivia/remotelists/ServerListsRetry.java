/*
 * Delayed retry that ServerListsHandler posts after an empty response; it calls refreshJointConfig
 * on the handler's owner.
 */
package pw.mirivia.remotelists;

final class ServerListsRetry implements Runnable {
    private ServerListsHandler handler;

    ServerListsRetry(ServerListsHandler handler) {
        this.handler = handler;
    }

    @Override public final void run() {
        handler.owner.refreshJointConfig();
    }
}
