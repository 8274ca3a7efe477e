package pw.mirivia.net;

/**
 * A callback that is fired when login request is closed
 *
 */
final class LoginRequestCloseCallback implements CloseCallback
  {
	private UserAccount owner;

	/**
	 * @param owner the object that owns this
	 */
	LoginRequestCloseCallback(UserAccount owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClose()
      {
	  // Clears the owner's reference so that a new login request can be made.
	  this.owner.loginRequest = null;
      }
  }
