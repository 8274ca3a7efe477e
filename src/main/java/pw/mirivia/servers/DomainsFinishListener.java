/*
 * Close callback of the domains request; clearing domainsRequest is what lets a later
 * requestDomains call start again.
 */
package pw.mirivia.servers;

import pw.mirivia.net.CloseCallback;

final class DomainsFinishListener implements CloseCallback
{
  private GameServerList serverList;

  DomainsFinishListener(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final void onClose()
  {
    serverList.domainsRequest = null;
  }
  
}
