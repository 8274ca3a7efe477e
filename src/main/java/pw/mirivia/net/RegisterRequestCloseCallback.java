package pw.mirivia.net;

/**
 * Callback that implements closing of registration request
 *
 */
final class RegisterRequestCloseCallback implements CloseCallback
  {
	/**
	 * The object, that owns this one
	 */
	private UserAccount owner;

	/**
	 * @param owner The object, that owns this one
	 */
	RegisterRequestCloseCallback(UserAccount owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onClose()
      {
      // Clears the owner's reference so that a new registration request can be made.
      this.owner.registerRequest = null;
      }
  }
