package pw.mirivia.servers;

import pw.mirivia.net.CloseCallback;

/**
 * Clears the version request, which also lets getVersionCode return the parsed code.
 */
final class VersionFinishListener implements CloseCallback
{
  private GameServerList serverList;

  VersionFinishListener(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final void onClose() 
  {
    // Setting this field to null is what marks the request as no longer pending.
    serverList.versionRequest = null;
  }

}
