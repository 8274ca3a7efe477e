/*
 * Hides the current prompt when run; the task holds no state.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Closes the menu
 *
 */
final class CloseMenuTask implements Runnable
  {
	CloseMenuTask() {
		super();
	}

	@Override
    public final void run()
      { Game.ui().hidePrompt(); }
  }
