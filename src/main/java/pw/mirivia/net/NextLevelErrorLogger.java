package pw.mirivia.net;

import pw.mirivia.resource.Strings;

/**
 * Builds the next level failure message; nothing is shown or logged
 */
final class NextLevelErrorLogger implements ErrorCallback
  {
	NextLevelErrorLogger() {
		super();
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  // The message is built but never shown or logged.
	  String message = Strings.NEXTLEVEL_FAILED.get();
	  if(    throwable.getMessage() != null
		  && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
      }
  }
