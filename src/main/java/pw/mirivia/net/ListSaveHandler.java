package pw.mirivia.net;

/**
 * Runs when the backup login request is closed
 *
 */
final class ListSaveHandler implements CloseCallback
  {
	/**
	 * The object, that owns this one
	 */
	private UserAccount owner;

	/**
	 * @param owner the object, that owns this one
	 */
	ListSaveHandler(UserAccount owner) {
		super();
		this.owner = owner;
	}

	/**
	 * A close callback, so the reference is cleared after success and failure alike.
	 */
	@Override
    public final void onClose()
      {
	  // Clears the owner's reference so that a new backup login request can be made.
	  this.owner.listRequest = null;
      }
  }
