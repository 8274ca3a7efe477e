/*
 * Hides the current prompt when run, just as CloseMenuTask does.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class DismissMenuTask implements Runnable
  {
	DismissMenuTask() {
		super();
	}

	@Override
    public final void run()
      { Game.ui().hidePrompt(); }
  }
