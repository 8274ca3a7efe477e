package pw.mirivia.donate;

import pw.mirivia.core.Game;

/**
 * The refresh button beside the balance: asks the server for the account's balance.
 */
final class BalanceRefreshAction implements Runnable {
	@Override
	public void run() {
		// Each click sends the stored user id and password with the request.
		Game.getAccount().requestBalance(Game.settings().getUserId(), Game.settings().getPassword());
	}
}
