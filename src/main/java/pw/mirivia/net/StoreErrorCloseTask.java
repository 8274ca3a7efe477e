/*
 * Closes the message box of the store payment error alert.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class StoreErrorCloseTask implements Runnable
  {
	StoreErrorCloseTask() {
		super();
	}

	@Override
    public final void run()
      { Game.ui().hideMessageBox(); }
  }
