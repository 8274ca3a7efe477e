package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

/**
 * A callback for balance request errors; the balance shown is kept and the error is only logged.
 */
final class BalanceErrorHandler implements ErrorCallback
  {
	private UserAccount owner;

	BalanceErrorHandler(UserAccount owner) {
		super();
		this.owner = owner;
	}

	/**
	 * A null message is logged as "Failed: null". The shown balance is left as it was.
	 */
	@Override
    public final void onFailure(Throwable throwable)
      { Gdx.app.error("Balance refresh", "Failed: " + throwable.getMessage()); }
  }
