/*
 * Logs an error when the dq text request fails, without scheduling a retry.
 */
package pw.mirivia.servers;

import com.badlogic.gdx.Gdx;

import pw.mirivia.net.ErrorCallback;

final class DqFailHandler implements ErrorCallback
{
  @Override
  public final void onFailure(Throwable error) 
  {
    Gdx.app.error("DQRequest", "failed");
  }

}
