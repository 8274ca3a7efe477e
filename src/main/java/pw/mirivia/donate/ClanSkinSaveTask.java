package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.resource.Strings;

/**
 * Checks the clan skin screen and, if all is there and the balance covers the price, buys the
 * clan skin.
 */
final class ClanSkinSaveTask implements Runnable {
	private ClanSkinScreen screen;

	ClanSkinSaveTask(ClanSkinScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		String title = screen.titleField.getText().trim();
		String password = screen.passwordField.getText().trim();
		String error = null;
		// A blank or space-only name counts as missing, just like no picture.
		if (title.length() == 0 || screen.skinTexture == null) {
			error = Strings.NICK_OR_SKIN_MISSED.get();
		} else if (Integer.valueOf(screen.balance.getText()) < Integer.valueOf(screen.priceLabel.getText())) {
			error = Strings.NOT_ENOUGH_MONEY.get();
		}
		// Only one alert shows: a missing field is reported before the balance is checked.
		if (error != null) {
			Game.ui().showAlert(error);
		} else {
			// The name and password go out trimmed of leading and trailing spaces.
			Game.getAccount().saveClanSkin(new NameRule(title, 0, 0, password, 0, false), screen.skinTexture, false);
		}
	}
}
