/*
 * Close callback of the servers request. It clears serversRequest first, so getServers can return
 * the list, then starts the domains request for the new servers.
 */
package pw.mirivia.servers;

import pw.mirivia.net.CloseCallback;

final class ServersFinishListener implements CloseCallback
{
  private GameServerList serverList;
  
  ServersFinishListener(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final void onClose() 
  {
    serverList.serversRequest = null;
    serverList.requestDomains();
  }  
  
}
