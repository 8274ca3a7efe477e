package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Cancel in the error dialog that asks for a restart: the dialog closes and the game goes on.
 */
final class DismissRestartTask implements Runnable
  {
	DismissRestartTask() {
		super();
	}

	/**
	 * Only hides the prompt.
	 */
	@Override
    public final void run()
      { Game.ui().hidePrompt(); }
  }
