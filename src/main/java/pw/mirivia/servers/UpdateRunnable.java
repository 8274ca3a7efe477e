package pw.mirivia.servers;

import pw.mirivia.core.Game;

/**
 * Asks the game controller to refresh.
 */
final class UpdateRunnable implements Runnable
{
  @Override
  public final void run()
  {
    Game.getInstance().getController().refresh();
  }  
}
