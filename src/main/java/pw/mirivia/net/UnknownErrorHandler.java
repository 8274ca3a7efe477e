package pw.mirivia.net;

import pw.mirivia.core.Game;

final class UnknownErrorHandler implements ErrorCallback
  {
	UnknownErrorHandler() {
		super();
	}

	@Override
    public final void onError(Throwable throwable)
      {
	  String s = "Unknown error";
      // The progress indicator is hidden before the failure is shown.
      Game.ui().hideProgress();
      if(throwable.getMessage() != null && throwable.getMessage().length() > 0)
        { s += ": " + throwable.getMessage(); }
      Game.ui().showFailure(s);
      }
  }
