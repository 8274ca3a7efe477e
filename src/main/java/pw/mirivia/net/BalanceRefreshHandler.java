/*
 * Parses a JSON reply for its balance and compares it with the value the balance view already
 * shows. It sets a signed change label from the difference, stores the new value, and then posts a
 * follow-up task.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

/**
 * Updates the balance view with the server balance and the signed change from the previous value,
 * then the main menu's balance.
 */
final class BalanceRefreshHandler implements ResponseCallback {

	@Override
	public final boolean onResponse(String responseText) {
        Json j = new Json();
        @SuppressWarnings("rawtypes")
		HashMap result = j.fromJson(HashMap.class, responseText);
        Object balance = result.get("balance");

        Gdx.app.log("Balance refresh", "New data is: " + balance);

        // The view's balance text must be an integer string, or Integer.valueOf throws; the
        // setBalance call below keeps it in that form.
        int oldBalance = Integer.valueOf(Game.getBalanceView().getBalance());
        // A number whose text ends in ".0" loses that suffix, so 150.0 becomes "150".
        int newBalance = Integer.valueOf(String.valueOf(balance).replace(".0", ""));
        // With an old balance of 100, a new 150 gives "(+50)", a new 80 gives "(-20)", and an
        // equal value clears the label.
        if (newBalance > oldBalance) {
            Game.getBalanceView().setBalanceChange("(+" + (newBalance - oldBalance) + ")");
        }
        if (newBalance < oldBalance) {
            Game.getBalanceView().setBalanceChange("(-" + (oldBalance - newBalance) + ")");
        }
        if (newBalance == oldBalance) {
            Game.getBalanceView().setBalanceChange(null);
        }

        Game.getBalanceView().setBalance(String.valueOf(balance).replace(".0", ""));

        MainThread.post(new BalanceRefreshTask());
        
        return true;
	}

}
