/*
 * Shows an alert for a failed next-level request: the NEXTLEVEL_FAILED text, followed by ": " and
 * the exception message when that message is non-empty.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

/**
 * A callback for next level request errors; shows the message
 *
 */
final class NextLevelErrorHandler implements ErrorCallback
  {
	NextLevelErrorHandler() {
		super();
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  String message = Strings.NEXTLEVEL_FAILED.get();
	  if(    throwable.getMessage() != null
		  && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
	  Game.ui().showAlert(message);
      }
  }
