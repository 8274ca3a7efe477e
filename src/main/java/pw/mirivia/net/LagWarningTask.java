package pw.mirivia.net;

import pw.mirivia.chat.GameHud;
import pw.mirivia.core.Game;

/** Shows the lag warning in the game's HUD after the game socket dropped with a slow ping. */
final class LagWarningTask implements Runnable {

  @Override
  public final void run() {
    GameHud session = Game.getConnection().getSession();
    // With no HUD there is nowhere to show the warning.
    if (session != null) {
      session.showLagWarning();
    }
  }
}
