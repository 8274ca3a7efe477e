package pw.mirivia.donate;

import pw.mirivia.core.Game;

/**
 * The balance the shop screens show: the account's balance, and its change at the last refresh.
 */
public final class BalanceView {
	private String change = "";

	/** The balance as text; "0" until the account has logged in. */
	public String getBalance() {
		// Read from the account on every call; null shows as "0".
		String balance = Game.getAccount().getUserName();
		return balance != null ? balance : "0";
	}

	public void setBalance(String balance) {
		Game.getAccount().setUserName(balance);
	}

	/** The change, e.g. "(+50)"; null clears it. */
	public void setBalanceChange(String change) {
		// Stored as empty rather than null, so the label showing it never gets null.
		this.change = change != null ? change : "";
	}

	public String getBalanceChange() {
		return change;
	}
}
