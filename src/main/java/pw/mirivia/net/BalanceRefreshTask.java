package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Updates the balance shown in the main menu
 */
final class BalanceRefreshTask implements Runnable
  {
    @Override
    public final void run()
    { Game.screens().update(); }
  }
