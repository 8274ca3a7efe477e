package pw.mirivia.net;

import java.util.TimerTask;

import pw.mirivia.core.Game;

/**
 * Repeats the login request with the stored credentials
 *
 */
final class PeriodicLoginRefreshTask extends TimerTask
  {
    /**
	 * The object that owns this one
	 */
	private LoginSuccessTask owner;

	/**
	 * @param owner the object that owns this one
	 */
	PeriodicLoginRefreshTask(LoginSuccessTask owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void run()
      {
      // Runs on the Timer thread. It reads the credentials from settings on every run, not the
      // ones captured at login.
      this.owner.owner.requestTynda(Game.settings().getUserId(), Game.settings().getPassword());
      }
  }
