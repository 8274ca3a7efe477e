package pw.mirivia.net;

/**
 * Implements a callback for challenge request closing
 *
 */
final class TowerRequestCloseCallback implements CloseCallback
  {
	/**
	 * The object, that owns this one
	 */
	private UserAccount owner;

	/**
	 * @param owner The object, that owns this one
	 */
	TowerRequestCloseCallback(UserAccount owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClose()
      {
	  // Clears the owner's reference so that a new tower request can be made.
	  this.owner.towerRequest = null;
      }
  }
