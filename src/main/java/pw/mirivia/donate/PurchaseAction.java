/*
 * Handles the buy button on the skin upgrade screen: it checks the picked HD skin, the nickname
 * and the balance, then either submits the upgrade to the account or shows an alert.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.resource.Strings;

final class PurchaseAction implements Runnable {
	private SkinUpgradeScreen screen;

	PurchaseAction(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Each failing check overwrites err, so only the last one is shown. With a balance of 5
		// and a price of 10, the not-enough-money alert wins even when no skin was picked. Both
		// numbers are parsed from the labels' displayed text.
		String err = null;
		
		if (screen.skinTexture == null) {
			err = Strings.YOU_FORGOT_THE_HDSKIN_FILE.get();
		}
		if (screen.pack == null && (screen.skinTexture == null || screen.nick == null || screen.nick.length() == 0)) {
			err = Strings.NICK_OR_SKIN_MISSED.get();
		}
		int cash = Integer.valueOf(screen.balance.getText().toString());
		int price = Integer.valueOf(screen.priceLabel.getText().toString());
		if (cash < price) {
			err = Strings.NOT_ENOUGH_MONEY.get();
		}

		if (err == null) {
			// An existing pack supplies the nick, skin name and password; a new pack uses the
			// entered nick, skin name 0 and no password.
			Pack np = new Pack(
					screen.pack != null ? screen.pack.getNick() : screen.nick,
					0, screen.pack != null ? screen.pack.getSkinName() : 0, screen.pack != null ? screen.pack.getPassword() : null, true,
					true, false, -1, false);
			Game.getAccount().upgradeNickSkin(np, screen.skinTexture);
		} else {
			Game.ui().showAlert(err);
		}
	}
}
