/*
 * Closes the server-list error message box and brings the actors back to front.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ServerListErrorTask implements Runnable {

    @Override
    public void run() {
        Game.ui().hideMessageBox();
        Game.ui().bringActorsToFront();
    }
}
