/*
 * Closes the "Token is not received" alert raised by PurchaseWaitTask.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class TokenMissingTask implements Runnable
  {
	TokenMissingTask() {
		super();
	}

	@Override
    public final void run()
      { Game.ui().hideMessageBox(); }
  }
