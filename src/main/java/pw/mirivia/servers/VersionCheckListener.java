/*
 * Save callback of the version request: when the parsed versionCode is greater than the built-in
 * 38030, it logs that and posts UpdateRunnable to the main thread; otherwise it only logs.
 */
package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.SaveCallback;

final class VersionCheckListener implements SaveCallback
{
  private GameServerList serverList;
  
  VersionCheckListener(GameServerList serverList)
  {
    this.serverList = serverList;
  }
  
  @Override
  public final void onDone()
  {
    // Equal codes count as up to date, so only a strictly larger code from the site takes the
    // update path.
    if (38030 < serverList.versionCode) {
      Gdx.app.log("updateGameVersionCode", "new version is available"
      + " (" + serverList.versionCode + ")");
      MainThread.post(new UpdateRunnable());
    } else {
      Gdx.app.log("updateGameVersionCode", "up to date"
      + " (" + serverList.versionCode + ")");
    }    
  } 
}
