/*
 * Builds the same message as NextLevelErrorHandler, but only writes it to the error log under the
 * "Tower data" tag; nothing is shown.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import pw.mirivia.resource.Strings;

/**
 * Logs the tower data failure message
 */
final class NextLevelErrorLogger implements ErrorCallback
  {
	NextLevelErrorLogger() {
		super();
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  String message = Strings.NEXTLEVEL_FAILED.get();
	  if(    throwable.getMessage() != null
		  && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
	  Gdx.app.error("Tower data", message);
      }
  }
