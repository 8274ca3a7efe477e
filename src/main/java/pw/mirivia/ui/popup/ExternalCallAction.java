/*
 * Runnable that calls PacketHandler.requestUserList each time it is run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.net.PacketHandler;

final class ExternalCallAction implements Runnable {
    @Override
    public void run() {
        PacketHandler.requestUserList();
    }
}
