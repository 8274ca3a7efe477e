package pw.mirivia.net;

/**
 * Runs when the next level request is closed
 *
 */
final class NextLevelRequestCloseCallback implements CloseCallback
  {
    /**
	 * The object, that owns this one
	 */
	private UserAccount owner;

    /**
	 * @param owner the object, that owns this one
	 */
	NextLevelRequestCloseCallback(UserAccount owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onClose()
      {
	  // Clears the owner's reference so that a new next-level request can be made.
	  this.owner.nextLevelRequest = null;
      }
  }
