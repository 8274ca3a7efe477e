package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

/**
 * Sets the main menu state and reloads the menu a second later
 *
 */
final class DelayedEnableTask implements SaveCallback
  {
	DelayedEnableTask() {
		super();
	}

	@Override
    public final void onDone()
      {
      // The menu is set to loading now. The reload comes one second (1000 ms) later.
      Game.screens().setLoading(true);
      MainThread.postDelayed(1000L, new EnableTask());
      }
  }
