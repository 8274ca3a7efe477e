package pw.mirivia.net;

/**
 * Callback, that does nothing.
 */
final class NoOpCallback implements SaveCallback
  {
	NoOpCallback() {
		super();
	}

    @Override
    public final void onDone() {}
  }
