/*
 * Shows the try-again connection error; GameServerScreen posts it to the main thread when the
 * server list is null.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ConnectionErrorTask implements Runnable {

    ConnectionErrorTask() {
    }

    @Override
    public final void run() {
        Game.screens().showError(Strings.CONNECTION_ERROR_TRY_AGAIN.get());


    }

}
