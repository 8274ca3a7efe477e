/*
 * Runnable that sends a spawn, then a chat message holding the account's server pass.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class ReconnectTask implements Runnable {

  @Override
  public final void run() {
    PacketHandler.sendSpawn();
    PacketHandler.sendChatMessage(Game.getAccount().getServerPass());
  }
}
