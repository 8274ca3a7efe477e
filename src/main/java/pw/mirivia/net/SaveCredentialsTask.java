package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

/**
 * Saves user credentials in settings, then asks for the master name
 *
 */
final class SaveCredentialsTask implements Runnable
  {
	final LoginResponseHandler credentials;

    /**
	 * @param credentials the credentials structure parameter, which is wrapped into task
	 */
	SaveCredentialsTask(LoginResponseHandler credentials) {
		super();
		this.credentials = credentials;
	}

	@Override
	public final void run ()
	  {
      // The credentials are saved before the dialog chain starts. MasterNameCallback later reads
      // them back from this task through its parent links.
      Game.settings().setUserId(credentials.userId);
      Game.settings().setPassword(credentials.password);
      // The dialog is posted to the main thread rather than shown from the current one.
      MainThread.post(new MasterNameDialogTask(this));
      }
  }
