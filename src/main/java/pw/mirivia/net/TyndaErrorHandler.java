package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

/**
 * A callback for session token errors; the old token is kept and the error is only logged.
 */
final class TyndaErrorHandler implements ErrorCallback
  {
	private UserAccount owner;

	TyndaErrorHandler(UserAccount owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Only the message is logged, without the stack trace.
	 */
	@Override
    public final void onFailure(Throwable throwable)
      { Gdx.app.error("Tynda", "Update failed: " + throwable.getMessage()); }
  }
