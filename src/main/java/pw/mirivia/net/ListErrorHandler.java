package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import pw.mirivia.resource.Strings;

/**
 * A callback for errors of the login through the backup service; there is no further service to
 * retry with, so the error is only logged.
 */
final class ListErrorHandler implements ErrorCallback
  {
	private UserAccount owner;

	ListErrorHandler(UserAccount owner, String login, String password, boolean remember) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onFailure(Throwable throwable)
      {
	  // Built like the other error texts, but only logged.
	  String message = Strings.LOGIN_FAILED.get();
	  if(throwable.getMessage() != null && throwable.getMessage().length() > 0)
	    { message += ": " + throwable.getMessage(); }
      // Cleared on every failure, whatever the message.
      this.owner.autoMode = false;
      Gdx.app.log("Login error", message);
      }
  }
