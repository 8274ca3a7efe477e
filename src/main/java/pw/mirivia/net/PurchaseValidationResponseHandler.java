package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.BalancePack;
import pw.mirivia.resource.Strings;

/**
 * Handles the validation response of an in-app purchase
 *
 */
final class PurchaseValidationResponseHandler implements ResponseCallback
  {
	/**
	 * The object, that owns this one
	 */
	private UserAccount owner;

	/**
	 * @param owner The object, that owns this one
	 * @param item The purchased pack
	 * @param token the token given by the payment form
	 */
	PurchaseValidationResponseHandler(UserAccount owner, BalancePack item, String token) {
		// The item and token are accepted but not kept.
		super();
		this.owner = owner;
	}

	@Override
    public final boolean onResponse(String socketResponse)
      {
      // The raw response is logged before parsing.
      Gdx.app.debug("validationRequest", socketResponse);
      Json json = new Json();
      HashMap map   = (HashMap)json.fromJson(HashMap.class, socketResponse);
      String status = String.valueOf(map.get("status"));
      if(UserAccount.checkStatus(this.owner, status, (String)map.get("descr")))
        {
    	Game.onPurchaseValidated();
        String newBalance = null;
        if(map.containsKey("newbalance"))
          { newBalance = String.valueOf(map.get("newbalance")); }
        int added;
        // added = newbalance - current balance, for example 150 - 100 = 50. A missing new balance,
        // or a value of zero or less, skips the notice. Decimal text makes Integer.valueOf throw
        // NumberFormatException.
        if(newBalance == null || (added = Integer.valueOf(newBalance).intValue() - Integer.valueOf(this.owner.userName).intValue()) <= 0);
        else
          {
          Game.ui().showBackdropText(Strings.YOU_ENROLLED.get() + added + Strings.PETRICKS.get());
          // The new balance replaces the stored text before the label is updated.
          this.owner.userName = newBalance;
          Game.screens().update();
          return true;
          }
        }
      // Returns false on a rejected status or when no balance was added.
      return false;
      }
  }
