/*
 * Trims the version text and strips one trailing "x", setting versionFlagged, before parsing the
 * rest as versionCode. For example, "123x" gives 123 flagged, while non-numeric text throws
 * NumberFormatException and leaves versionCode unchanged.
 */
package pw.mirivia.servers;

import pw.mirivia.net.ResponseCallback;

final class VersionParser implements ResponseCallback
{
  private GameServerList serverList;
  
  VersionParser(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final boolean onResponse(String data)
  {
    data = data.trim();
    if (data.endsWith("x")) {
      // a trailing "x" flags the version
      serverList.versionFlagged = true;
      data = data.substring(0, data.length() - 1);
    }
    
    serverList.versionCode = Integer.parseInt(data);
    
    return true;
  }
  
}
