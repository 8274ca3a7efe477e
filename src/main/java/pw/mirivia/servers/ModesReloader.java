/*
 * Runnable posted to the main thread after a game-modes failure; it calls requestGameModes again
 * on the same list.
 */
package pw.mirivia.servers;

final class ModesReloader implements Runnable
{
  private GameServerList serverList;
  
  ModesReloader(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final void run()
  {
    serverList.requestGameModes();
  }
  
}
