package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

/**
 * Retry in the error dialog that asks for a restart: the game closes, to be started again.
 */
final class RestartTask implements Runnable
  {
	RestartTask() {
		super();
	}

	/**
	 * Only asks the application to quit; the restart itself is left to the player.
	 */
	@Override
    public final void run()
      { Gdx.app.exit(); }
  }
