package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Cancel in the error dialog of a refused account request: the dialog closes.
 */
final class DismissStatusTask implements Runnable
  {
	DismissStatusTask() {
		super();
	}

	/**
	 * Only hides the prompt.
	 */
	@Override
    public final void run()
      { Game.ui().hidePrompt(); }
  }
