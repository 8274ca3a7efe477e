package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Runs when the session token request is closed
 *
 */
final class TyndaCloseHandler implements CloseCallback
  {
	TyndaCloseHandler() {
		super();
	}

	/**
	 * Clears the request on the account from Game.getAccount().
	 */
	@Override
    public final void onClose()
      {
	  // Clears the account's reference so that the next hourly refresh can be sent.
	  Game.getAccount().tyndaRequest = null;
      }
  }
