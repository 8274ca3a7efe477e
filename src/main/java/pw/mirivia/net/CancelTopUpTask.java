package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * The cancel button of the top-up question: closes it without opening the payment page.
 */
final class CancelTopUpTask implements Runnable
  {
	CancelTopUpTask() {
		super();
	}

	/**
	 * Only hides the prompt; no request is sent.
	 */
	@Override
    public final void run()
      { Game.ui().hidePrompt(); }
  }
