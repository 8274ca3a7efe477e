package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Runs at start when no credentials are stored: asks the server about this device, which either
 * gives its account back or opens the registration.
 */
final class LoginRedirectTask implements Runnable
  {
	LoginRedirectTask() {
		super();
	}

	/**
	 * Only starts the request. Its reply decides between login and registration.
	 */
	@Override
    public final void run()
      { Game.getAccount().sendFirstRun(); }
  }
