package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Hides the progress indicator and updates the UI after login.
 *
 */
final class ClearPendingTask implements Runnable
  {
    @Override
    public final void run()
      {
      // Game.ui() can be null when this runs, so both calls are skipped in that case.
      if(Game.ui() != null)
        { Game.ui().hidePopup(); Game.ui().bringActorsToFront(); }
      }
  }
