package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Runs when the top-up question is dismissed: closes it without opening the payment page.
 */
final class DismissTopUpTask implements Runnable
  {
	DismissTopUpTask() {
		super();
	}

	/**
	 * Only hides the prompt.
	 */
	@Override
    public final void run()
      { Game.ui().hidePrompt(); }
  }
