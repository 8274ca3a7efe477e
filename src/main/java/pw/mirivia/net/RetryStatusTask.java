package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Retry in the error dialog of a refused account request: the dialog closes and the account logs
 * in again with the stored credentials.
 */
final class RetryStatusTask implements Runnable
  {
	private UserAccount account;

	RetryStatusTask(UserAccount account) {
		super();
		this.account = account;
	}

	@Override
    public final void run()
      {
      // The dialog is hidden before the new login starts.
      Game.ui().hidePrompt();
      // Uses the credentials stored in the settings, not the ones of the refused request.
      this.account.login(Game.settings().getUserId(), Game.settings().getPassword(), true);
      }
  }
