/*
 * A Runnable that asks the packet handler for the user list each time it runs.
 */
package pw.mirivia.chat;

import pw.mirivia.net.PacketHandler;

final class ChatRefreshTask implements Runnable
{

    @Override
    public void run()
    {
        PacketHandler.requestUserList();
    }
}
