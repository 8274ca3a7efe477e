package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

/**
 * Only logs; the version is not requested again, and getVersionCode keeps its old value.
 */
final class VersionFailHandler implements ErrorCallback
{
  @Override
  public final void onFailure(Throwable error) 
  {
    // The cause in error is not logged, only the failure.
    Gdx.app.error("gameVersionRequest", "failed");
  }

}
