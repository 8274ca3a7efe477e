/*
 * Hides the popup, then alerts "Unknown error", with ": " and the exception message appended when
 * that message is non-empty.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class UnknownErrorHandler implements ErrorCallback
  {
	UnknownErrorHandler() {
		super();
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  String s = "Unknown error";
      Game.ui().hidePopup();
      if(throwable.getMessage() != null && throwable.getMessage().length() > 0)
        { s += ": " + throwable.getMessage(); }
      Game.ui().showAlert(s);
      }
  }
