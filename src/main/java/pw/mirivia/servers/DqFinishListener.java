/*
 * Close callback of the dq request; clearing dqRequest is what lets requestDqJson send again.
 */
package pw.mirivia.servers;

import pw.mirivia.net.CloseCallback;

final class DqFinishListener implements CloseCallback
{
  private GameServerList serverList;

  DqFinishListener(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final void onClose() 
  {
    serverList.dqRequest = null;
  }

}
