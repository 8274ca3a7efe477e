/*
 * Shows an alert when purchase confirmation fails, using the PURCHASE_CONFIRMATION_FAILED text
 * with ": " and the exception message appended when that message is non-empty.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class PurchaseErrorHandler implements ErrorCallback
  {
	PurchaseErrorHandler() {
		super();
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  String s = Strings.PURCHASE_CONFIRMATION_FAILED.get();
	  if(throwable.getMessage() != null && throwable.getMessage().length() > 0)
	    { s += ": " + throwable.getMessage(); }
      Game.ui().showAlert(s);
      }
  }
