package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Runs when the balance request is closed
 *
 */
final class BalanceCloseHandler implements CloseCallback
  {
	BalanceCloseHandler() {
		super();
	}

	/**
	 * Close callbacks run after success and failure alike, so the reference is always cleared.
	 */
	@Override
    public final void onClose()
      {
	  // Clears the account's reference so that the balance can be asked for again.
	  Game.getAccount().balanceRequest = null;
      }
  }
