package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * Runs when the purchase validation request is closed
 *
 */
final class PurchaseRequestCloseCallback implements CloseCallback 
  {
    /**
	 * The object, that owns this one
	 */
	private UserAccount owner;

    /**
	 * @param owner The object, that owns this one
	 */
	PurchaseRequestCloseCallback(UserAccount owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onClose()
      {
      // The progress indicator shown before sending the purchase is hidden here, whatever the
      // outcome.
      Game.ui().hidePopup();
      this.owner.purchaseRequest = null;
      }
  }
