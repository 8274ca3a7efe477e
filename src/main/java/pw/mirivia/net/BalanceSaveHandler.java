package pw.mirivia.net;

/**
 * Callback, that does nothing: the new balance is shown by BalanceRefreshHandler.
 */
final class BalanceSaveHandler implements SaveCallback
  {
	BalanceSaveHandler() {
		super();
	}

    /**
     * Runs only when every response callback accepted the reply.
     */
    @Override
    public final void onDone() {}
  }
