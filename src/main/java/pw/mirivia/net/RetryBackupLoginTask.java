package pw.mirivia.net;

/**
 * Retries the login through the backup service
 *
 */
final class RetryBackupLoginTask implements Runnable
  {
    /**
	 * The object that owns this one
	 */
	private LoginErrorHandler errorHandler;

    /**
	 * @param errorHandler the object that owns this one
	 */
	RetryBackupLoginTask(LoginErrorHandler errorHandler) {
		super();
		this.errorHandler = errorHandler;
	}

	@Override
    public final void run()
      {
      // Retries through requestList, not through the original login request path.
      this.errorHandler.owner.requestList(this.errorHandler.login, this.errorHandler.password, this.errorHandler.remember);
      }
  }
