/*
 * Asks the packet handler to request the user list again whenever run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.net.PacketHandler;

final class RefreshPlayerListAction implements Runnable
{
    @Override
    public final void run() {
        PacketHandler.requestUserList();
    }
}
