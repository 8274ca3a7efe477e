package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Game;
import pw.mirivia.payment.PaymentStatus;
import pw.mirivia.remotelists.BalancePack;
import pw.mirivia.resource.Strings;

/**
 * Waits for a store purchase to finish, then sends it for validation
 *
 */
final class PurchaseWaitTask implements Runnable
  {
    /**
	 * The purchased pack
	 */
	private BalancePack item;

    /**
	 * The object, that owns this one
	 */
	private UserAccount owner;

    /**
	 * Status of the store payment
	 */
	private PaymentStatus payment;

    /**
	 * @param owner The object, that owns this one
	 * @param payment Status of the store payment
	 * @param item The purchased pack
	 */
	PurchaseWaitTask(UserAccount owner, PaymentStatus payment, BalancePack item) {
		super();
		this.owner = owner;
		this.payment = payment;
		this.item = item;
	}

	@Override
    public final void run()
      {
      // Polls every 200 ms until the payment finishes. An interrupt is ignored and polling
      // continues.
      while(!this.payment.isFinished())
        {
        try { Thread.sleep(200L); } catch(InterruptedException e) {}
        // Cancelling the worker stops the wait and hides the progress indicator. Nothing is sent.
        if(this.owner.workerThread.cancelled)
          {
          Game.ui().hidePopup();
          return;
          }
        }
      if(this.payment.hasError())
        {
  	    Gdx.app.error("buyItem", (new StringBuilder("error: ")).append(this.payment.getError()).toString());
  	    // A cancellation by the user is logged but no dialog is shown.
  	    if(!payment.getError().startsWith("User canceled"))
  	      { Game.ui().showAlertWithAction((new StringBuilder("Store payment service error: ")).append(this.payment.getError()).toString(), new StoreErrorCloseTask()); }
        Game.ui().hidePopup();
        return;
        }
      // Without a token there is nothing to validate, so the flow stops here.
      if(this.payment.getReceipt() == null)
        {
        Gdx.app.error("buyItem", "token is not received");
        Game.ui().showAlertWithAction("Token is not received", new TokenMissingTask());
        Game.ui().hidePopup();
        return;
        }
      Game.ui().showPopupText(Strings.WAIT.get());
      // The pack and token are sent for server validation. Progress stays visible until the
      // request closes.
      this.owner.sendPurchase(this.item, this.payment.getReceipt());
      }
  }
