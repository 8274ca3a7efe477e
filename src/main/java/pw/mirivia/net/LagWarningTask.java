package pw.mirivia.net;

import pw.mirivia.chat.ClientSession;
import pw.mirivia.core.Game;

/** Shows the lag warning in the game's HUD after the game socket dropped with a slow ping. */
final class LagWarningTask implements Runnable {

  @Override
  public final void run() {
    ClientSession session = Game.getConnection().getClientSession();
    if (session != null) {
      session.showLagWarning();
    }
  }
}
