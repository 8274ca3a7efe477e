/*
 * Reloads the screens; DelayedEnableTask posts it one second after setting the loading state.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Reloads the main menu
 *
 */
final class EnableTask implements Runnable
  {
	EnableTask() {
		super();
	}

	@Override
    public final void run()
      {
      Game.screens().reload();
      }
  }
