/*
 * Shows an alert for a failed registration: the REGISTRATION_FAILED text plus ": " and a non-empty
 * exception message. Unlike UnknownErrorHandler it leaves the popup in place.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class RegistrationErrorHandler implements ErrorCallback 
  {
	RegistrationErrorHandler() {
		super();
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  String message = Strings.REGISTRATION_FAILED.get();
	  if(    throwable.getMessage() != null
		  && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
      Game.ui().showAlert(message);
      }
  }
