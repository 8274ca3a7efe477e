/*
 * Alerts the player when a name change request fails, adding the error's own message to the
 * general failure text when there is one.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ChangeNameErrorHandler implements ErrorCallback
  {
	ChangeNameErrorHandler() {
		super();
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  String message = Strings.OPERATION_FAILED.get();
	  // A null or empty message leaves the plain failure text, with no trailing colon.
	  if(    throwable.getMessage() != null
		  && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
      Game.ui().showAlert(message);
      }
  }
