package pw.mirivia.net;

/**
 * Callback, that does nothing: the token is stored by the account itself.
 */
final class TyndaSaveHandler implements SaveCallback
  {
	TyndaSaveHandler() {
		super();
	}

    /**
     * Left empty: a save callback is required, but the token needs no saving here.
     */
    @Override
    public final void onDone() {}
  }
