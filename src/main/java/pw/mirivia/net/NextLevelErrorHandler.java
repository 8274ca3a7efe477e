package pw.mirivia.net;

import pw.mirivia.resource.Strings;

/**
 * A callback for next level request errors; builds the message but shows nothing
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
	  // The message is built but never shown or logged, so these errors produce no visible effect.
	  String message = Strings.NEXTLEVEL_FAILED.get();
	  if(    throwable.getMessage() != null
		  && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
      }
  }
