package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.MainThread;
import pw.mirivia.resource.Strings;

/**
 * A login callback that handles login errors.
 * Retries through the backup service when the main server is unavailable.
 */
final class LoginErrorHandler implements ErrorCallback 
  {
	/**
	 * The class that owns this one
	 */
	final UserAccount owner;

	/**
	 * The username
	 */
	final String      login;

	/**
	 * The password
	 */
	final String      password;

	/**
	 * Flag passed on to the retried login
	 */
	final boolean     remember;

	/**
	 * @param owner the object that owns this
	 * @param login The username
	 * @param password The password
	 * @param remember flag passed on to the retried login
	 */
	LoginErrorHandler(UserAccount owner, String login, String password, boolean remember) {
		super();
		this.owner = owner;
		this.login = login;
		this.password = password;
		this.remember = remember;
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  // The message is the localized failure text. The throwable's message is appended only when
	  // it is non-empty, for example "<failed>: status: 503".
	  String message = Strings.LOGIN_FAILED.get();
	  if(throwable.getMessage() != null && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
      this.owner.autoMode = false;
      Gdx.app.log("Login error", message);
      // The match is a substring test on the combined message. Any of the three phrases, wherever
      // it appears, triggers the backup retry. Other errors are only logged.
      if(   message.contains("status: 503")
         || message.contains("Site off-line")
         || message.contains("connect timed out"))
        {
    	Gdx.app.log("Login error", "Main server overload, using backup service");
        // The retry is posted to the main thread and reuses the same login, password and remember
        // flag.
        MainThread.post(new RetryBackupLoginTask(this));
        }
      }
  }
